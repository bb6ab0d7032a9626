/*
 * On a dialog button press, dismisses the activity's searchDialog if one exists, then opens the
 * connect dialog through the activity.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
	final RtouchActivity activity;

	DialogConfirmListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.activity.searchDialog != null) {
			this.activity.searchDialog.dismiss();
		}
		this.activity.showConnectDialog();
	}
}
