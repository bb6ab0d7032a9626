/*
 * Reaches the pointer through the listener's controlView, so it acts on whatever view that field
 * holds when it runs.
 */
package com.letv.dpkk.common.widget;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Posted 450 ms after a tap: stops the tap animation and takes it off the pointer view.
 */
class HideTapAnimationTask implements Runnable {
	final ControlViewGestureListener listener;

	HideTapAnimationTask(ControlViewGestureListener listener) {
		this.listener = listener;
	}

	public void run() {
		ImageView pointer = listener.controlView.imageView;
		Drawable background = pointer.getBackground();
		// An earlier task may already have cleared it when two taps came close together.
		if (background instanceof AnimationDrawable) {
			((AnimationDrawable) background).stop();
		}
		// Clearing the background leaves no animation frame on the pointer.
		pointer.setBackgroundDrawable(null);
	}
}
