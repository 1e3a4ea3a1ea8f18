// The start (run by stubs/start): MainAty under Robolectric, the app's host here, against the server stand-in.
package com.quavero.server;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavero.activity.MainAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-hdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start();
		System.setProperty("ooframework.server", server.origin());
		MainAty aty = Robolectric.buildActivity(MainAty.class).setup().get();
		for (int i = 0; i < 40; i++) { // the home data, then the param config and the city list
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View page = ((ViewGroup) aty.findViewById(com.quavero.R.id.pcfl)).getChildAt(0);
		View content = page instanceof ViewGroup ? ((ViewGroup) page).getChildAt(0) : page;
		print(content);
		int width = content.getWidth();
		content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		content.layout(0, 0, width, content.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, content.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		content.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		server.stop();
	}

	private static void print(View view) {
		if (!view.isShown()) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}
}
