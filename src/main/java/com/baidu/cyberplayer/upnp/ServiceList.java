/*
 * Vector of Service entries; an out-of-range index yields null instead of throwing.
 */
package com.baidu.cyberplayer.upnp;

import java.util.Vector;

public class ServiceList extends Vector {
	public Service getService(int i) {
		Object s = null;
		try {
			s = get(i);
		} catch (Exception ex) {
		}
		return (Service)s;
	}
}
