/*
 * DlnaControlPoint calls both on its SSDP receiving thread, outside the device lock.
 */
package com.baidu.cyberplayer.upnp;

public interface DeviceChangeListener {
	void onDeviceFound(Device device);

	void onDeviceLost(Device device);
}
