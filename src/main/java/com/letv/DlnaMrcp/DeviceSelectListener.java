/*
 * Handles a pick in the device dialog: it cancels the dialog, then plays filePath, non-direct, on
 * deviceUuids[which], since names and uuids share indexes.
 */
package com.letv.DlnaMrcp;

import android.content.DialogInterface;

class DeviceSelectListener  implements DialogInterface.OnClickListener{
	final DlnaMrcpController controller;
	private final String filePath;
	DeviceSelectListener(DlnaMrcpController controller, String filePath){
		this.controller = controller;
		this.filePath = filePath;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		controller.play(controller.deviceUuids[which], this.filePath, false);
		
	}
	
}
