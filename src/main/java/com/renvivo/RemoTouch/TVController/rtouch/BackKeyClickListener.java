/*
 * Click listener that forwards every click, whatever view it comes from, to the activity as soft
 * key 17.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.View;

/**
 * Sends soft key 17 through the activity on any click.
 */
class BackKeyClickListener implements View.OnClickListener {
	final RtouchActivity activity;

	BackKeyClickListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.sendSoftKey(17);
	}
}
