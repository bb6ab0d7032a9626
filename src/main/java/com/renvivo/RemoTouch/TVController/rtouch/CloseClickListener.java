/*
 * Finishes the activity when the bound view is clicked; no other cleanup happens here.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final RtouchActivity activity;

	CloseClickListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
