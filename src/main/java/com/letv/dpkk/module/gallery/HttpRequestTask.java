/*
 * Runs one HttpURLConnection request in doInBackground and reports the result in onPostExecute.
 * The status saved by the background step, together with whether a reply came back, picks the
 * listener callback. As with any AsyncTask, each instance can be executed once.
 */
package com.letv.dpkk.module.gallery;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.letv.media.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request off the UI thread. params go into the query string; a non-null body is sent as
 * JSON. The reply reaches the listener on the UI thread under the caller's request type:
 * onEventMessage(type, reply text) for a 2xx status, onErrorMessage(type, reply text) for another
 * status, onError(type) when no reply came.
 */
public class HttpRequestTask extends AsyncTask<Void, Void, String> {

	private static final String TAG = "HttpRequestTask";

	private final StatusListener listener;
	private final String url;
	private final HashMap<String, Object> params;
	private final int type;
	private final Object body;
	private final String method;
	/**
	 * -1 means no status was read, and it is set back to -1 when the request fails.
	 */
	private int status = -1;

	public HttpRequestTask(StatusListener listener, String url, HashMap<String, Object> params,
			int type, Object body, String method) {
		this.listener = listener;
		this.url = url;
		this.params = params;
		this.type = type;
		this.body = body;
		this.method = method;
	}

	@Override
	protected String doInBackground(Void... voids) {
		HttpURLConnection connection = null;
		try {
			StringBuilder address = new StringBuilder(url);
			if (params != null && !params.isEmpty()) {
				char separator = url.indexOf('?') < 0 ? '?' : '&';
				for (Map.Entry<String, Object> param : params.entrySet()) {
					address.append(separator).append(URLEncoder.encode(param.getKey(), ApiConstants.CHARSET_UTF8))
							.append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), ApiConstants.CHARSET_UTF8));
					separator = '&';
				}
			}
			connection = (HttpURLConnection) new URL(address.toString()).openConnection();
			connection.setConnectTimeout(ApiConstants.CONNECT_TIMEOUT_MS);
			connection.setReadTimeout(ApiConstants.READ_TIMEOUT_MS);
			connection.setRequestMethod(method);
			// Output is turned on only for a non-null body, which Gson turns into JSON and which
			// is sent with a JSON content type.
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=" + ApiConstants.CHARSET_UTF8);
				OutputStream out = connection.getOutputStream();
				out.write(new Gson().toJson(body).getBytes(ApiConstants.CHARSET_UTF8));
				out.close();
			}
			status = connection.getResponseCode();
			// Statuses of 400 and above are read from the error stream, which can be null. In that
			// case the reply becomes "" rather than null, so it still reaches onErrorMessage.
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			return in == null ? "" : LoginUtils.readAll(in);
		} catch (IOException e) {
			LogUtil.errorWithTag(TAG, method + " " + url + " failed: " + e);
			status = -1;
			// A null reply is the only signal onPostExecute gets that no response arrived.
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String reply) {
		if (reply == null) {
			listener.onError(type);
		} else if (status >= 200 && status < 300) {
			listener.onEventMessage(type, reply);
		} else {
			// Any status outside 200..299 that still produced a reply, such as 304 or 404, ends up
			// here.
			listener.onErrorMessage(type, reply);
		}
	}
}
