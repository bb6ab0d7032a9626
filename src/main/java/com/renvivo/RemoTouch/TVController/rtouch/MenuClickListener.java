/*
 * Sends the MENU remote key with the activity's application context each time the bound view is
 * clicked.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.View;

import com.letv.dpkk.module.RemoteKey;

class MenuClickListener implements View.OnClickListener {
	final RtouchActivity activity;

	MenuClickListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RemoteKey.MENU.send(this.activity.appContext);
	}
}
