/*
 * Broadcast receiver that treats every intent it gets the same way, stopping mirroring through the
 * activity.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * When the phone's screen goes off, mirroring (picture and sound) stops; onResume starts it again.
 */
class ScreenOffReceiver extends BroadcastReceiver {
	final RtouchActivity activity;

	ScreenOffReceiver(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Skips the stop when nothing is mirrored, so a second screen-off does nothing.
		if (activity.mirroringStarted)
			activity.stopMirroring();
	}
}
