/*
 * A Vector of Device; getDevice indexes like get and throws when out of range.
 */
package com.baidu.cyberplayer.upnp;

import java.util.Vector;

public class DeviceList extends Vector<Device> {
	private static final long serialVersionUID = 1L;

	public Device getDevice(int i) {
		return get(i);
	}
}
