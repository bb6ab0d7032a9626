/*
 * Click listener that forwards every click, whatever view it comes from, to the activity as soft
 * key 18.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.View;

/**
 * Sends soft key 18 through the activity on any click.
 */
class HomeKeyClickListener implements View.OnClickListener {
	final RtouchActivity activity;

	HomeKeyClickListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.sendSoftKey(18);
	}
}
