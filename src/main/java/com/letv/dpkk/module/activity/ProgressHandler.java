/*
 * Shows download progress in the update dialog. Message 0 sets the bar's maximum from arg2, and
 * message 1 sets progress from arg1 and writes the percent text.
 */
package com.letv.dpkk.module.activity;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final UpdateDialogActivity updateDialog;

	ProgressHandler(UpdateDialogActivity activity) {
		this.updateDialog = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			updateDialog.downloadProgress.setMax((int) msg.arg2);
			break;
		case 1:
			updateDialog.downloadProgress.setProgress((int) msg.arg1);
			// The percent is computed in float: arg1 512 with arg2 2048 gives 25. An arg2 of 0
			// gives an infinite or NaN quotient, which the int cast turns into Integer.MAX_VALUE
			// or 0.
			int progress = (int) (100.0F * msg.arg1 / msg.arg2);
			updateDialog.progressText.setText(progress + "%");
			break;
		}

	}
}
