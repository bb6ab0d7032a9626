/*
 * Runs a fetch with no CPU type, reports a path to the callback, then quits the given handler
 * thread's looper.
 */
package com.baidu.cyberplayer.upnp;

import android.os.HandlerThread;

class LoadTask implements Runnable {
	LoadTask(MediaLoader outer, int mode, String src, String dstDir,
			LoadCallback callback, HandlerThread thread) {
		this.outer = outer;
		this.mode = mode;
		this.url = src;
		this.dstDir = dstDir;
		this.callback = callback;
		this.thread = thread;
	}

	@Override
	public void run() {
		LoadResult result = MediaLoader.fetch(outer, mode, null, url, dstDir);
		// A failed fetch falls back to the resolved default storage path and clears the error, so
		// the callback always receives code 0.
		if (result.errorCode != 0) {
			result.path = MediaLoader.resolvePath(StoragePath.getDefaultPath());
			result.errorCode = 0;
		}
		
		callback.onResult(result.path, result.errorCode);
		thread.quit();
	}

	final MediaLoader outer;
	final int mode;
	final String url, dstDir;
	final LoadCallback callback;
	final HandlerThread thread;
}
