/*
 * Callback type receiving a loaded File and an error code.
 */
package com.baidu.cyberplayer.upnp;

import java.io.File;

public interface CpuLoadCallback {
	void onResult(File file, int errorCode);
}
