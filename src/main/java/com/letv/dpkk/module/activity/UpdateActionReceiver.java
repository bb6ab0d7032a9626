/*
 * Sets the panel's static updateAvailable flag when a broadcast with the update action arrives.
 * Other actions are ignored, and the flag is never cleared here.
 */
package com.letv.dpkk.module.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateActionReceiver extends BroadcastReceiver {
	final LetvControlPanel panel;

	UpdateActionReceiver(LetvControlPanel panel) {
		this.panel=panel;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.letv.smartControl.ACTION_UPDATE".equals(intent.getAction())) {
			LetvControlPanel.updateAvailable = true;
		}
	}
}
