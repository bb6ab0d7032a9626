/*
 * STAND-IN for Baidu's licence server client. It asks no server: every licence is refused, so
 * hasPermission is always false and DlnaPlayerController.start2 reports "Permission denied".
 */
package com.baidu.cyberplayer.upnp;

import android.content.Context;
import android.util.Log;

public class AuthClient {
	private static final String TAG = "AuthClient";
	private static String organ;
	private static String appid;
	private static AuthClient instance;

	public static void init(String organ, String appid) {
		AuthClient.organ = organ;
		AuthClient.appid = appid;
	}

	public static synchronized AuthClient getInstance(Context context) {
		if (instance == null)
			instance = new AuthClient();
		return instance;
	}

	public void authorize() {
		Log.i(TAG, "licence for " + organ + "/" + appid + " refused");
	}

	public boolean hasPermission(String permission) {
		return false;
	}
}
