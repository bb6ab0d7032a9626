package com.baidu.cyberplayer.upnp;

import android.os.Environment;

public class Environment2 {
	/**
	 * The shared storage directory.
	 */
	public static String getDefaultPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}
}
