package com.letv.media.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final TipType owner;

	CancelClickListener(TipType owner) {
		this.owner = owner;
	}

	/**
	 * Negative button of the power-off confirmation; closes the dialog and sends nothing.
	 */
	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.cancel();
	}

}
