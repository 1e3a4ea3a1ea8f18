/*
 * Sends form or JSON POST requests on background threads and delivers each outcome to an observer
 * on the main thread. Each call gets the next number from one shared counter as its task id, and
 * returns that id before the request runs. The stored token and user id are added to every form
 * body. When the system property is set, the url is rewritten just before connecting. Any non-2xx
 * status or any exception becomes a text passed to updateResponseError, and only a 2xx body
 * reaches updateSuccess.
 */
package com.ooframework;

import android.os.Handler;
import android.os.Looper;

import com.ooframework.net.BaseRequest;
import com.ooframework.net.IRespondObserver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * POSTs on a worker thread and reports to the observer on the main thread. Each call returns its
 * own task id. The system property "ooframework.server" (e.g. http://127.0.0.1:8080) replaces
 * scheme and host of every url; the path is kept.
 */
public class HttpManager {
    /**
     * One shared instance, so the counter, the thread pool and the account are the same for every
     * caller.
     */
    private static final HttpManager INSTANCE = new HttpManager();
    /**
     * Task ids start at "1" because incrementAndGet runs before the first value is read.
     */
    private final AtomicInteger mSeq = new AtomicInteger();
    /**
     * The pool is cached and its threads are daemon threads, so idle workers do not keep the
     * process alive.
     */
    private final ExecutorService mPool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ooframework-http");
        t.setDaemon(true);
        return t;
    });
    /**
     * Written by setAccount on one thread and read by requestPost on any other, so it is volatile.
     */
    private volatile String mToken, mUserId;

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    /** The account the form requests carry as "token" and "userId"; nulls log out. */
    public void setAccount(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    public String requestPost(BaseRequest request, IRespondObserver observer) {
        // A LinkedHashMap keeps the request's parameters first and then token and userId;
        // putIfAbsent lets a request's own token or userId win over the stored account.
        Map<Object, Object> all = new LinkedHashMap<>();
        if (request.getParams() != null) all.putAll(request.getParams());
        if (mToken != null) all.putIfAbsent("token", mToken);
        if (mUserId != null) all.putIfAbsent("userId", mUserId);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Object, Object> e : all.entrySet()) {
            // Pairs are joined with '&' and each key and value is URL-encoded, so {a=1, b="x y"}
            // becomes "a=1&b=x+y".
            if (sb.length() > 0) sb.append('&');
            sb.append(enc(e.getKey())).append('=').append(enc(e.getValue()));
        }
        return post(request.getUrl(), "application/x-www-form-urlencoded", sb.toString(), observer);
    }

    public String requestPost(String url, String json, IRespondObserver observer) {
        return post(url, "application/json", json == null ? "" : json, observer);
    }

    private String post(final String url, final String type, final String body, final IRespondObserver observer) {
        // The id is taken on the caller's thread before the task is queued, so the caller holds it
        // before any callback can arrive.
        final String id = String.valueOf(mSeq.incrementAndGet());
        mPool.execute(() -> {
            String result = null, error = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(rewrite(url)).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setConnectTimeout(15000);
                c.setReadTimeout(30000);
                c.setRequestProperty("Content-Type", type);
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.getBytes("UTF-8"));
                }
                int code = c.getResponseCode();
                // A status outside 200..299 becomes "HTTP 404" or similar, and its body is not
                // read.
                if (code < 200 || code >= 300) error = "HTTP " + code;
                else result = read(c.getInputStream());
                c.disconnect();
            } catch (Exception e) {
                // Falls back to toString when the message is null, so err is never null after a
                // failure and the callback takes the error branch.
                error = e.getMessage() != null ? e.getMessage() : e.toString();
            }
            final String res = result, err = error;
            // Posting through the main Looper puts both callbacks on the UI thread; with a null
            // observer the request still runs and its result is dropped.
            if (observer != null) new Handler(Looper.getMainLooper()).post(() -> {
                if (err == null) observer.updateSuccess(id, res);
                else observer.updateResponseError(id, err);
            });
        });
        return id;
    }

    private static String rewrite(String url) throws Exception {
        String server = System.getProperty("ooframework.server");
        if (server == null || server.isEmpty()) return url;
        return server.replaceAll("/+$", "") + new URL(url).getFile();
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; ) out.write(buf, 0, n);
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return out.toString("UTF-8");
        }
    }

    private static String enc(Object o) {
        try {
            // A null key or value is encoded as "", giving "key=".
            return URLEncoder.encode(o == null ? "" : String.valueOf(o), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this path only runs if that
            // does not hold.
            throw new IllegalStateException(e);
        }
    }
}
