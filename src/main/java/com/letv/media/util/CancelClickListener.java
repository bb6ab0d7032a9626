package com.letv.media.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final TipType owner;

	CancelClickListener(TipType owner) {
		this.owner = owner;
	}

	/**
	 * A button of the power-off or exit-play confirmation that only closes the dialog; it sends
	 * nothing.
	 */
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.cancel();
	}

}
