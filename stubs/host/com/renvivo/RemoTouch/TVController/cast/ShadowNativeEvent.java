package com.renvivo.RemoTouch.TVController.cast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tv.MirrorPeer;

/**
 * Stands in for libNativePlayer's event channel (NativeEvent): touches and sensor values go to
 * the mirroring server that ShadowNativeSetup connected.
 */
@Implements(NativeEvent.class)
public class ShadowNativeEvent {

	@Implementation
	protected static boolean Open() {
		return MirrorPeer.running();
	}

	@Implementation
	protected static boolean Close() {
		MirrorPeer peer = ShadowNativeSetup.peer();
		if (peer != null)
			peer.record("event close");
		return true;
	}

	@Implementation
	protected static void TouchInput(int pointerId, int action, float x, float y, int index, int pointerCount, int flag) {
		MirrorPeer peer = ShadowNativeSetup.peer();
		if (peer != null)
			peer.touch(pointerId, action, x, y, flag);
	}

	@Implementation
	protected static void SensorInput(int sensorType, float x, float y, float z) {
		MirrorPeer peer = ShadowNativeSetup.peer();
		if (peer != null)
			peer.sensor(sensorType, x, y, z);
	}
}
