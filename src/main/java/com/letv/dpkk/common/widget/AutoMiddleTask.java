/*
 * The background thread only paces ticks; every read of the view and call to its listener happens
 * in onProgressUpdate on the UI thread, so the counters need no lock.
 */
package com.letv.dpkk.common.widget;

import android.graphics.Rect;
import android.os.AsyncTask;

/**
 * Runs while a DotAutoMiddleView thumb is held. Every tick it looks, on the UI thread, where the
 * thumb is: while its centre is more than half a thumb away from the middle, the view's listener
 * gets one step toward that side at once and then one every REPEAT_TICKS ticks. Back in the middle
 * it waits, and the next move away steps at once. The view ends it on release with stop() and
 * cancel(true).
 */
class AutoMiddleTask extends AsyncTask<Void, Void, Void> {
	private static final long TICK_MS = 50;
	/** 6 ticks of 50 ms: a held thumb repeats about three times a second. */
	private static final int REPEAT_TICKS = 6;
	final DotAutoMiddleView view;
	private volatile boolean stopped;
	/**
	 * Starts at REPEAT_TICKS so the first tick away from the middle steps at once.
	 */
	private int ticksSinceStep = REPEAT_TICKS;
	private int steps;

	AutoMiddleTask(DotAutoMiddleView view) {
		this.view = view;
	}

	final void stop() {
		stopped = true;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			while (!stopped && !isCancelled()) {
				publishProgress();
				Thread.sleep(TICK_MS);
			}
		} catch (InterruptedException e) {
			// cancel(true) interrupts the sleep: the press is over.
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		Rect thumb = view.thumbRect;
		// A tick posted before stop() may still arrive after the release.
		if (stopped || thumb == null) {
			return;
		}
		int offset = thumb.centerY() - view.getHeight() / 2;
		// A 40 px thumb whose centre is within 20 px of the view's middle counts as being in the
		// middle.
		if (Math.abs(offset) <= thumb.height() / 2) {
			ticksSinceStep = REPEAT_TICKS;
			return;
		}
		if (++ticksSinceStep >= REPEAT_TICKS) {
			// An offset below zero means above the middle, since y grows downward; steps == 0
			// marks the first step of the press.
			view.notifyDotPlaceChanged(view.getThisView(), offset < 0, steps == 0);
			steps++;
			ticksSinceStep = 0;
		}
	}
}
