/*
 * Makes leaving need two key presses within three seconds: the first press shows a toast, sets the
 * activity's exitPending and schedules BackPressResetTask to clear it.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

class BackPressListener implements DialogInterface.OnKeyListener {
	final RtouchActivity activity;

	BackPressListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// A press reaches here as a down and an up event; only the down counts.
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return true;
		}
		// keyCode is not checked, so any key-down on the dialog counts; returning true keeps the
		// dialog from handling the key itself.
		if (this.activity.exitPending) {
			this.activity.finish();
			this.activity.exitPending = false;
		} else {
			Toast.makeText(this.activity.appContext, "再点一次返回键退出同屏",
					3000).show();
			this.activity.exitPending = true;
			this.activity.uiHandler.postDelayed(new BackPressResetTask(this),
					3000L);
		}
		return true;
	}
}
