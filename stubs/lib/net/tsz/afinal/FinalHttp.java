/*
 * Stands in for afinal's net.tsz.afinal.FinalHttp (afinal is served by no Maven registry): plain HTTP
 * GET and POST over java.net, either synchronous (the body, or null when no reply came after the
 * retries) or answered through an AjaxCallBack on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FinalHttp {

	private static final Executor WORKERS = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "FinalHttp");
		t.setDaemon(true);
		return t;
	});

	private int timeout = 10 * 1000;
	private String charset = "UTF-8";
	private int retries = 5;

	public void configTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void configCharset(String charset) {
		this.charset = charset;
	}

	public void configRequestExecutionRetryCount(int count) {
		retries = count;
	}

	public Object getSync(String url) {
		return sendSync("GET", url);
	}

	public Object postSync(String url) {
		return sendSync("POST", url);
	}

	/** Asks in the background; a null callBack only sends the request. */
	@SuppressWarnings("unchecked")
	public void get(final String url, final AjaxCallBack<? extends Object> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		WORKERS.execute(() -> {
			int[] status = new int[1];
			Throwable[] error = new Throwable[1];
			String body = send("GET", url, status, error);
			if (callBack == null) return;
			AjaxCallBack<Object> cb = (AjaxCallBack<Object>) callBack;
			if (body != null && status[0] < 300) {
				main.post(() -> cb.onSuccess(body));
			} else {
				Throwable t = error[0] != null ? error[0] : new IOException("HTTP " + status[0]);
				main.post(() -> cb.onFailure(t, status[0], body != null ? body : String.valueOf(t)));
			}
		});
	}

	private Object sendSync(String method, String url) {
		Throwable[] error = new Throwable[1];
		String body = send(method, url, new int[1], error);
		if (body == null) error[0].printStackTrace();
		return body;
	}

	/** The reply body (whatever the status), or null when every attempt failed; error gets the last cause. */
	private String send(String method, String url, int[] status, Throwable[] error) {
		for (int attempt = 0; attempt <= retries; attempt++) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				try {
					conn.setRequestMethod(method);
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					if ("POST".equals(method)) {
						conn.setDoOutput(true);
						OutputStream out = conn.getOutputStream();
						out.close();
					}
					status[0] = conn.getResponseCode();
					InputStream in = status[0] >= 400 ? conn.getErrorStream() : conn.getInputStream();
					return in == null ? "" : new String(in.readAllBytes(), charset);
				} finally {
					conn.disconnect();
				}
			} catch (IOException | RuntimeException e) {
				error[0] = e;
			}
		}
		return null;
	}
}
