/*
 * Copies the switch layout's current width and height into the activity's displayWidth and
 * displayHeight; before layout has run, both read 0.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

class SizeUpdateTask implements Runnable {
	final RtouchActivity activity;

	SizeUpdateTask(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.displayWidth = this.activity.displayLayout
				.getSwitchLayout().getWidth();
		this.activity.displayHeight = this.activity.displayLayout
				.getSwitchLayout().getHeight();
	}
}
