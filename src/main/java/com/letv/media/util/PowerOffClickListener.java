/*
 * Confirm button of the power-off dialog. It sends the POWER_OFF remote key using the stored
 * context, then closes the dialog.
 */
package com.letv.media.util;

import android.content.Context;
import android.content.DialogInterface;

import com.letv.dpkk.module.RemoteKey;

class PowerOffClickListener implements DialogInterface.OnClickListener {

	final TipType owner;

	private final Context context;

	PowerOffClickListener(TipType owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void onClick(DialogInterface dialog, int which) {
		RemoteKey.POWER_OFF.send(this.context);
		dialog.cancel();
	}

}
