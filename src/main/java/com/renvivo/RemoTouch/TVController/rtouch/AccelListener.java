/*
 * Acts as a SensorEventListener. It writes each reading into RtouchActivity's accelX, accelY and
 * accelZ fields, and forwards them through NativeEvent.SensorInput only while the activity's
 * gSensorEnabled flag is set.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.renvivo.RemoTouch.TVController.cast.NativeEvent;

/**
 * Keeps the latest values of the accelerometer and, while the TV has the G-sensor on (message 45),
 * sends them to the TV.
 */
class AccelListener implements SensorEventListener {
	final RtouchActivity activity;

	AccelListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// values[0] to values[2] are the x, y and z acceleration in m/s². They are stored even
		// while sending is off, so the fields are current when it is turned on.
		activity.accelX = event.values[0];
		activity.accelY = event.values[1];
		activity.accelZ = event.values[2];
		if (activity.gSensorEnabled)
			NativeEvent.SensorInput(Sensor.TYPE_ACCELEROMETER, activity.accelX, activity.accelY, activity.accelZ);
	}

	/**
	 * Accuracy changes are ignored.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
