/*
 * Receives events from a device search: a found device, a timeout, an interruption and the start.
 */
package com.letv.devicecontrol;

import com.letv.smartcontrol.module.entity.DeviceData;

public interface SearchCallback {
	/**
	 * @param device
	 *            搜索到的设备信息，可以用于连接的对象
	 */
	void respose_handle(DeviceData device);

	/**
	 * 搜索超时
	 */
	void timeout_handle();

	void broadcast_interupt();

	void broadcast_start();
}
