package com.quavero;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.model.UserInfo;
import com.quavero.app.QuaveRoApp;
import com.quavero.server.StubServer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app as it is joined: the server stand-in in-process, ooframework.server pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StubServer server;

	@Before
	public void startServer() {
		server = StubServer.start();
		System.setProperty("ooframework.server", server.origin());
		QuaveRoApp.getInstance().setUserInfo(null);
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
		Field bus = EventBus.class.getDeclaredField("defaultInstance"); // screens left open stay registered
		bus.setAccessible(true);
		bus.set(null, null);
	}

	/** Runs the main looper until the condition holds: replies come from worker threads. */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Logs in the seeded account with this phone, as LoginRegisterAty does with the server's reply. */
	protected UserInfo login(String phone) {
		for (JsonElement u : server.table("users"))
			if (phone.equals(u.getAsJsonObject().get("phone").getAsString())) {
				UserInfo info = new Gson().fromJson(u, UserInfo.class);
				QuaveRoApp.getInstance().setUserInfo(info);
				return info;
			}
		throw new AssertionError(phone);
	}

	/** Starts a screen with string extras given as key, value pairs. */
	protected static <A extends Activity> A start(Class<A> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The screen the activity opened last, or null. */
	protected static Class<?> opened(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : next.getComponent() == null ? Object.class : classOf(next);
	}

	private static Class<?> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
