/*
 * Does a blocking form POST to the sign-in URL. On HTTP 200 with a reply code equal to CODE_ONE,
 * it stores data.token through AppPreferences.setToken. Every transport, status or JSON failure is
 * logged and turns into false. readAll is the body reader HttpRequestTask also uses, and the save
 * methods each write one string into the same preferences.
 */
package com.letv.dpkk.module.gallery;

import android.content.Context;

import com.letv.media.util.AppPreferences;
import com.letv.media.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Signs in to the account service at ApiConstants.LOGIN_URL and keeps the account, not the password,
 * in AppPreferences (the keys that getLoginInfo reads, so the login screen is prefilled next time).
 * Request: POST form loginname, password. Reply: JSON {"code": 1, "data": {"token": "..."}};
 * code CODE_ONE means signed in, any other code or a failed request means not.
 */
public class LoginUtils {

	private static final String TAG = "LoginUtils";

	/**
	 * Blocks on the network, so it must run off the main thread; on the main thread Android throws
	 * NetworkOnMainThreadException, which is not caught here.
	 */
	public static boolean login(String account, String password, Context context) {
		HttpURLConnection connection = null;
		try {
			// Both fields are URL-encoded, so an account such as "a&b" cannot break the form.
			String form = "loginname=" + URLEncoder.encode(account, ApiConstants.CHARSET_UTF8)
					+ "&password=" + URLEncoder.encode(password, ApiConstants.CHARSET_UTF8);
			connection = (HttpURLConnection) new URL(ApiConstants.LOGIN_URL).openConnection();
			connection.setConnectTimeout(ApiConstants.CONNECT_TIMEOUT_MS);
			connection.setReadTimeout(ApiConstants.READ_TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=" + ApiConstants.CHARSET_UTF8);
			OutputStream out = connection.getOutputStream();
			out.write(form.getBytes(ApiConstants.CHARSET_UTF8));
			out.close();

			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				LogUtil.errorWithTag(TAG, "login HTTP " + connection.getResponseCode());
				return false;
			}
			JSONObject reply = new JSONObject(readAll(connection.getInputStream()));
			// A reply without "code" is read as CODE_ZERO instead of throwing.
			if (reply.optInt("code", ApiConstants.CODE_ZERO) != ApiConstants.CODE_ONE) {
				return false;
			}
			// A missing data object or token throws JSONException, which is caught below, so
			// nothing is stored and login returns false.
			String token = reply.getJSONObject("data").getString("token");
			AppPreferences.getInstance(context.getApplicationContext()).setToken(token);
			return true;
		} catch (IOException e) {
			LogUtil.errorWithTag(TAG, "login failed: " + e);
		} catch (JSONException e) {
			LogUtil.errorWithTag(TAG, "login reply unreadable: " + e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return false;
	}

	static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		// Reads to the end of the stream in 4 KiB chunks, closes the stream, and decodes all the
		// bytes at once, so a multi-byte character split across chunks stays intact.
		while ((count = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, count);
		}
		in.close();
		return bytes.toString(ApiConstants.CHARSET_UTF8);
	}

	public static void saveAccount(Context context, String account) {
		AppPreferences.getInstance(context.getApplicationContext()).saveString("loginName", account);
	}

	/**
	 * The password is not kept on the phone (the token stands for the sign-in): this clears a copy
	 * stored earlier.
	 */
	public static void savePassword(Context context, String password) {
		// The password argument is ignored.
		AppPreferences.getInstance(context.getApplicationContext()).saveString("loginPassword", "");
	}

	public static void saveLoginStatus(Context context, String status) {
		AppPreferences.getInstance(context.getApplicationContext()).saveString("loginStatus", status);
	}
}
