/*
 * Sensor listener whose readings are sent as gyroscope input; it always stores x and y in the
 * activity, whatever gSensorEnabled says, so the latest rates are there when sending starts.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.renvivo.RemoTouch.TVController.cast.NativeEvent;

/**
 * Keeps the latest rotation rates around x and y and, while the TV has the G-sensor on (message
 * 45), sends the rates to the TV.
 */
class GyroListener implements SensorEventListener {
	final RtouchActivity activity;

	GyroListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		activity.gyroX = event.values[0];
		activity.gyroY = event.values[1];
		// Only z goes straight from the event, since the activity keeps no field for it.
		if (activity.gSensorEnabled)
			NativeEvent.SensorInput(Sensor.TYPE_GYROSCOPE, activity.gyroX, activity.gyroY, event.values[2]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
