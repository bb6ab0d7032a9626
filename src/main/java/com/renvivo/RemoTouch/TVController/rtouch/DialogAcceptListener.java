/*
 * A dialog button handler that calls toggleInfo(true) on the activity's display layout and ignores
 * which button was pressed.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.DialogInterface;

class DialogAcceptListener implements DialogInterface.OnClickListener {
	final RtouchActivity activity;

	DialogAcceptListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.displayLayout.toggleInfo(true);
	}
}
