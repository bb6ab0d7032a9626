package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.View;

/**
 * Sends soft key 18 through the activity on any click.
 */
class Command18ClickListener implements View.OnClickListener {
	final RtouchActivity activity;

	Command18ClickListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.sendSoftKey(18);
	}
}
