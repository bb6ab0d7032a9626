/*
 * Shuts down the UPnP services while holding EngineController.startLock. It clears the started
 * flag first, turns off device search for the current device's UDN if one is set, and then stops
 * the MRCP service and the control point.
 */
package com.letv.dpkk.module;

import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.media.util.JNIUtil;
import com.letv.media.util.LogUtil;

class UpnpCloseTask implements Runnable {
	@Override
	public void run() {
		LogUtil.infoWithTag("Engine", "closeUPNPDevices upnpIsStart = "
				+ EngineController.upnpStarted);
		synchronized (EngineController.startLock) {
			EngineController.upnpStarted = false;
			DeviceData data = EngineController.getInstance().getDeviceData();
			if (data != null && data.udn != null)
				JNIUtil.TvUpnpSetDeviceSearchState(EngineController
						.getInstance().getDeviceData().udn, false, true);
			DlnaMrcp.nativeMrcpStop();
			JNIUtil.TvCtrlPointStop();
		}
	}
}
