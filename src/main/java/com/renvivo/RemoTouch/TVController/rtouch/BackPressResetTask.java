/*
 * Clears the activity's exitPending through the listener, which closes the three-second window for
 * a second press.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

class BackPressResetTask implements Runnable {
	final BackPressListener owner;

	BackPressResetTask(BackPressListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.activity.exitPending = false;
	}
}
