/*
 * A Runnable that cancels the dialog it was given. TipType posts it to close the RAM-clean dialog
 * after a delay.
 */
package com.letv.media.util;

import android.app.Dialog;

class DismissDialogTask implements Runnable {

	final TipType owner;

	private final Dialog dialog;

	DismissDialogTask(TipType owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	public void run() {
		this.dialog.cancel();
	}

}
