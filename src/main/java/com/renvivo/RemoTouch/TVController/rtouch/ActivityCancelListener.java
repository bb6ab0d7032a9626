/*
 * Stops the activity's workers when the dialog this listener is attached to gets cancelled.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.DialogInterface;

class ActivityCancelListener implements DialogInterface.OnCancelListener {
	final RtouchActivity activity;

	ActivityCancelListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.activity.stopWorkers();
	}
}
