/*
 * When the dialog is cancelled, for example by the back key, the activity's cancelConnect runs.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
	final RtouchActivity activity;

	DialogCancelListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.activity.cancelConnect();
	}
}
