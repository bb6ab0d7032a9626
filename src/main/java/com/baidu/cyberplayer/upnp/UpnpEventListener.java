/*
 * Called on the control point's gena thread, once for each evented variable.
 */
package com.baidu.cyberplayer.upnp;

/**
 * Receives each evented variable of a GENA NOTIFY; sid names the subscription it belongs to.
 */
public interface UpnpEventListener {
	void onEventReceived(String sid, long seq, String variable, String value);
}
