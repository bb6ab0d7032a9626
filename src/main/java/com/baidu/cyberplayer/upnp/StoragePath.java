/*
 * Returns the platform's external storage root as a path string.
 */
package com.baidu.cyberplayer.upnp;

import android.os.Environment;

public class StoragePath {
	/**
	 * The shared storage directory.
	 */
	public static String getDefaultPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}
}
