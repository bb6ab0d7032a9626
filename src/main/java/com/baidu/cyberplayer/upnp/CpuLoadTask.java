package com.baidu.cyberplayer.upnp;

import android.os.HandlerThread;

class CpuLoadTask implements Runnable {
	CpuLoadTask(MediaLoader outer, int mode, CpuArch cpuType, String src,
			String dstDir, CpuLoadCallback callback, HandlerThread handler) {
		this.outer = outer;
		this.mode = mode;
		this.cpuType = cpuType;
		this.key = src;
		this.data = dstDir;
		this.callback = callback;
		this.thread = handler;
	}

	@Override
	public void run() {
		LoadResult result = MediaLoader.fetch(outer, mode, cpuType, key, data);
		// Unlike LoadTask, the fetch error code reaches the callback unchanged.
		callback.onResult(result.data, result.errorCode);
		// Reached only if the callback returns normally.
		thread.quit();
	}

	final MediaLoader outer;
	final int mode;
	final CpuArch cpuType;
	final String key;
	final String data;
	final CpuLoadCallback callback;
	final HandlerThread thread;
}
