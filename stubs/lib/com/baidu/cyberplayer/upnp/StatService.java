/*
 * STAND-IN for Baidu's analytics service: it sends nothing and records what it was given.
 */
package com.baidu.cyberplayer.upnp;

import android.content.Context;

public class StatService {
	static String organ;
	static boolean started;
	private static StatService instance;

	public static void init(String organ) {
		StatService.organ = organ;
	}

	public static synchronized StatService getInstance(Context context) {
		if (instance == null)
			instance = new StatService();
		return instance;
	}

	public void start() {
		started = true;
	}
}
