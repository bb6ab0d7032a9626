/*
 * Clears the activity's exitPending flag, so a later back press starts a new two-press cycle.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

class ClearExitFlagTask implements Runnable {
	final RtouchActivity activity;

	ClearExitFlagTask(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.exitPending = false;
	}
}
