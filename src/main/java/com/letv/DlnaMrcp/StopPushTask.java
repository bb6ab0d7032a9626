/*
 * Run from stop() while a push has started, it stops playback and then exits the push on the
 * engine's connected device. It does nothing when the device data is null or its uuid is empty.
 */
package com.letv.DlnaMrcp;

import android.text.TextUtils;

import com.letv.dpkk.module.EngineController;

class StopPushTask implements Runnable {
	final DlnaMrcpController controller;
	
	StopPushTask(DlnaMrcpController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		if(EngineController.getInstance().getDeviceData() != null 
				&& !TextUtils.isEmpty(EngineController.getInstance().getDeviceData().uuid)){
			DlnaMrcp.nativedlnaMrcp_play_Stop(EngineController.getInstance().getDeviceData().uuid);
			DlnaMrcp.native_dlnaMrcpExitPush(EngineController.getInstance().getDeviceData().uuid);
		}
	}
	
}
