/*
 * Sends requests through the app's HttpManager and checks that each reply reaches its own observer
 * on the main thread, and that an unreachable server gives an error. The ooframework.server
 * property sends requests to whatever origin it names, whether the URL says http or https.
 * Pointing it at a closed port turns the reply into an error.
 */
package com.quavero;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ooframework.HttpManager;
import com.ooframework.net.BaseRequest;
import com.ooframework.net.IRespondObserver;

import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class HttpManagerTest extends AppTest {
	private static final String U = "https://www.jobportal.example/sshtest/";

	/** Records "taskid onMainThread body" or "taskid error desc". */
	static class Obs implements IRespondObserver {
		final List<String> got = new ArrayList<>();

		/**
		 * Records whether the callback ran on the main looper; reply requires true.
		 */
		public void updateSuccess(String id, String json) { got.add(id + " " + (Looper.myLooper() == Looper.getMainLooper()) + " " + json); }

		public void updateResponseError(String id, String desc) { got.add(id + " error " + desc); }
	}

	private static BaseRequest req(String url, String... kv) {
		BaseRequest r = new BaseRequest();
		r.setUrl(url);
		for (int i = 0; i < kv.length; i += 2) r.getParams().put(kv[i], kv[i + 1]);
		return r;
	}

	/** The reply's nameValuePairs (code, msg, data) of a request sent as the app sends it. */
	private static JsonObject reply(Obs o, String id) throws Exception {
		waitFor(() -> o.got.size() == 1);
		assertTrue(o.got.get(0).startsWith(id + " true {"));
		// Skips the id plus " true " (six characters) to parse the body.
		return JsonParser.parseString(o.got.get(0).substring(id.length() + 6)).getAsJsonObject().getAsJsonObject("nameValuePairs");
	}

	private static JsonObject data(JsonObject r) {
		assertEquals("0000", r.get("code").getAsString());
		return r.getAsJsonObject("data").getAsJsonObject("nameValuePairs");
	}

	@Test
	public void concurrentRequestsReachTheirObserversAndRefusalAnError() throws Exception {
		Obs a = new Obs(), b = new Obs(), c = new Obs();
		String ia = HttpManager.getInstance().requestPost(req("http://www.jobportal.example/sshtest/home/cityList"), a);
		String ib = HttpManager.getInstance().requestPost(req(U + "home/nationList"), b);
		// Each request gets its own task id, which is how replies are matched.
		assertNotEquals(ia, ib);
		assertEquals("东莞市", data(reply(a, ia)).getAsJsonObject("list").getAsJsonArray("values").get(2).getAsJsonObject().getAsJsonObject("nameValuePairs").get("areaName").getAsString());
		String nations = reply(b, ib).toString();
		// Each observer got only its own reply, even with both requests in flight.
		assertTrue(nations.contains("汉族") && !nations.contains("东莞市"));
		// Binding port 0 and then closing it leaves a port nobody listens on, so the connection is
		// refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		System.setProperty("ooframework.server", "http://127.0.0.1:" + closed.getLocalPort());
		String ic = HttpManager.getInstance().requestPost(req(U + "home/cityList"), c);
		waitFor(() -> !c.got.isEmpty());
		assertTrue(c.got.get(0).startsWith(ic + " error "));
	}
}
