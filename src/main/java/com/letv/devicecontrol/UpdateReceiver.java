/*
 * Receiver registered by MainUI that sets the static MainUI.updateReceived flag when the update
 * action arrives. Other actions are ignored, and the flag is never cleared here.
 */
package com.letv.devicecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver {
	final MainUI mainUi;

	UpdateReceiver(MainUI mainUi) {
		this.mainUi = mainUi;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.letv.smartControl.ACTION_UPDATE".equals(action)) {
			MainUI.updateReceived = true;
		}
	}
}
