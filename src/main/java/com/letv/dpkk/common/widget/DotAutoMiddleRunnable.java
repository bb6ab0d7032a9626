/*
 * Holds only the view; running it asks for a redraw.
 */
package com.letv.dpkk.common.widget;

/**
 * Posted after each touch event: redraws the view so the thumb shows where the event put it.
 */
class DotAutoMiddleRunnable implements Runnable {
	final DotAutoMiddleView view;

	DotAutoMiddleRunnable(DotAutoMiddleView view) {
		this.view = view;
	}

	public void run() {
		// invalidate only schedules onDraw for a later frame.
		view.invalidate();
	}
}
