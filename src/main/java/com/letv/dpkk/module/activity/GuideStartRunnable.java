/*
 * Runnable that calls openControlPanel on the guide activity given at construction each time it
 * runs.
 */
package com.letv.dpkk.module.activity;

class GuideStartRunnable implements Runnable {
	final GuideActivity activity;

	GuideStartRunnable(GuideActivity guideActivity) {
		activity = guideActivity;
	}

	@Override
	public void run() {
		activity.openControlPanel();
		
	}
	 
}
