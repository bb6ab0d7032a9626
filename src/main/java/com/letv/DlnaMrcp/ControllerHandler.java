/*
 * Dispatches DlnaMrcpController's queued messages to its push and device-dialog methods, passing
 * msg.obj cast to String as the URL; other codes are ignored. It runs on the looper of the thread
 * that built the controller.
 */
package com.letv.DlnaMrcp;

import android.os.Handler;
import android.os.Message;

final class ControllerHandler extends Handler {
	final DlnaMrcpController controller;
	ControllerHandler(DlnaMrcpController controller) {
		this.controller = controller;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DlnaMrcpController.MSG_PUSH_LOCAL:
			controller.pushLocal((String) msg.obj);
			break;
		case DlnaMrcpController.MSG_SHOW_DEVICES:
			controller.showDeviceDialog((String) msg.obj);
			break;
		case DlnaMrcpController.MSG_PUSH_ONLINE:
			controller.pushOnline((String)msg.obj);
			break;
		default:
			break;
		}
	}
}
