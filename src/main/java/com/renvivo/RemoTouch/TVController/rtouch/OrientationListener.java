/*
 * Follows the same pattern as GyroListener, but keeps all three orientation values in the activity
 * on every event and tags them TYPE_ORIENTATION when it sends them.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.renvivo.RemoTouch.TVController.cast.NativeEvent;

/**
 * Keeps the latest values of the orientation sensor and, while the TV has the G-sensor on (message 45),
 * sends them to the TV.
 */
class OrientationListener implements SensorEventListener {
	final RtouchActivity activity;

	OrientationListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		activity.orientationX = event.values[0];
		activity.orientationY = event.values[1];
		activity.orientationZ = event.values[2];
		// gSensorEnabled is read on each event, so switching it takes effect with the next reading
		// without registering the listener again.
		if (activity.gSensorEnabled)
			NativeEvent.SensorInput(Sensor.TYPE_ORIENTATION, activity.orientationX, activity.orientationY, activity.orientationZ);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
