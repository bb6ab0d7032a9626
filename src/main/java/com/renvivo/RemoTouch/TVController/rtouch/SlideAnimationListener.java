/*
 * Animation listener that sets BottomMenu's animating field true when a slide starts and false
 * when it ends, so other menu code can see that a slide is in progress; repeats change nothing.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.animation.Animation;

/**
 * Keeps the menu's animating flag while its slide runs.
 */
class SlideAnimationListener implements Animation.AnimationListener {
	final BottomMenu menu;

	SlideAnimationListener(BottomMenu menu) {
		this.menu = menu;
	}

	public void onAnimationStart(Animation animation) {
		menu.animating = true;
	}

	public void onAnimationEnd(Animation animation) {
		menu.animating = false;
	}

	public void onAnimationRepeat(Animation animation) {
	}
}
