/*
 * Undoes what a side-strip stroke set on the GesturePanel. It clears pendingAction, stops any
 * running frame animation on animationView, removes that background, and then redraws the panel.
 */
package com.letv.dpkk.common.widget;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * Posted 500 ms after a gesture: takes the highlight and the OK tap animation off the panel.
 */
class ResetRunnable implements Runnable {
	final GesturePanel panel;

	ResetRunnable(GesturePanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.pendingAction = 0;
		if (panel.animationView != null) {
			Drawable background = panel.animationView.getBackground();
			if (background instanceof AnimationDrawable) {
				((AnimationDrawable) background).stop();
			}
			panel.animationView.setBackgroundDrawable(null);
		}
		panel.invalidate();
	}
}
