/*
 * Runs a CPU-specific fetch as a Runnable: run passes the stored loader, mode, CPU type, source
 * and destination to MediaLoader.fetch, then hands the resulting file and error code to the
 * callback.
 */
package com.baidu.cyberplayer.upnp;

import android.os.HandlerThread;

class CpuLoadTask implements Runnable {
	CpuLoadTask(MediaLoader outer, int mode, CpuArch cpuType, String src,
			String dstDir, CpuLoadCallback callback, HandlerThread thread) {
		this.outer = outer;
		this.mode = mode;
		this.cpuType = cpuType;
		this.url = src;
		this.dstDir = dstDir;
		this.callback = callback;
		this.thread = thread;
	}

	@Override
	public void run() {
		LoadResult result = MediaLoader.fetch(outer, mode, cpuType, url, dstDir);
		callback.onResult(result.file, result.errorCode);
		// Stops the given handler thread's looper only after the callback has returned.
		thread.quit();
	}

	final MediaLoader outer;
	final int mode;
	final CpuArch cpuType;
	final String url;
	final String dstDir;
	final CpuLoadCallback callback;
	final HandlerThread thread;
}
