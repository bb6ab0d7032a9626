/*
 * Repeats a tick by reposting itself on the handler. activate starts the chain, each run sends
 * what and schedules the next run, and deactivate stops it.
 */
package com.letv.dpkk.module.player.musicplayer;

import android.os.Handler;

/**
 * While active, sends the message what to the handler once a second (the screen refreshes the
 * play position on it).
 */
public class MediaProxy implements Runnable {
	private static final long PERIOD_MS = 1000;
	private final Handler handler;
	private final int what;
	private boolean active;

	public MediaProxy(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	public void activate() {
		// The guard stops a second activate from starting a second chain that would tick twice a
		// second.
		if (!active) {
			active = true;
			handler.post(this);
		}
	}

	public void deactivate() {
		active = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (active) {
			handler.sendEmptyMessage(what);
			handler.postDelayed(this, PERIOD_MS);
		}
	}
}
