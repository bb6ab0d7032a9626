/*
 * Callback type receiving a path and an error code.
 */
package com.baidu.cyberplayer.upnp;

public interface LoadCallback {
	void onResult(String path, int errorCode);
}
