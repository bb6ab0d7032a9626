/*
 * Reads one stored string through the application-wide AppPreferences, so any Context can be
 * passed in.
 */
package com.letv.dpkk.module.gallery;

import android.content.Context;

import com.letv.media.util.AppPreferences;

/**
 * Gives the sign-in token that LoginUtils.login stored (AppPreferences key "TOKEN"); "" before any
 * sign-in.
 */
public class TokenHelper {

	public static String getToken(Context context) {
		return AppPreferences.getInstance(context.getApplicationContext()).getString("TOKEN");
	}
}
