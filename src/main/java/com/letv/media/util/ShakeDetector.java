/*
 * Turns accelerometer readings into shake events. start registers for sensor updates, and each
 * accepted update is compared with the previous accepted reading. When the scaled change per
 * millisecond passes shakeThreshold, every registered OnShakeListener is called. stop unregisters
 * from the sensor, but the listeners stay in the list across stop and start.
 */
package com.letv.media.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.FloatMath;

import java.util.ArrayList;

public class ShakeDetector implements SensorEventListener {
	
	/**
	 * Updates that arrive closer together than this many milliseconds are dropped without moving
	 * the baseline.
	 */
	static final int SHAKE_MIN_INTERVAL_MS = 50;
	
	Context context;
	SensorManager sensorManager;
	ArrayList<OnShakeListener> listeners;
	
	long lastUpdateTime;
	float lastX;
	float lastY;
	float lastZ;
	
	/**
	 * Compared with the scaled rate of change computed in onSensorChanged. It is public and
	 * callers may change it.
	 */
	public int shakeThreshold = 5000;
	
	public ShakeDetector(Context context) {
		super();
		this.context = context;
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		listeners = new ArrayList<OnShakeListener>();
	}
	
	private void notifyListeners() {
		for (OnShakeListener listener : listeners) {
			listener.onShake();
		}
	}
	
	public void addListener(OnShakeListener listener) {
		// Adding a listener that is already present does nothing, so it is notified only once per
		// shake.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	/**
	 * Returns false when there is no sensor service, no accelerometer, or registration fails.
	 */
	public boolean start() {
		boolean result = false;
		if (sensorManager != null) {
			Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			if (sensor != null) {
				result = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
			}
		}
		return result;
	}
	
	public void stop() {
		if(sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}
	
	public void removeListener(OnShakeListener listener) {
		listeners.remove(listener);
	}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentTimeMillis = System.currentTimeMillis();
		// On the first event lastUpdateTime is 0, so diff is the whole epoch time and the speed
		// comes out near zero. That first reading only sets the baseline.
		long diff = currentTimeMillis - lastUpdateTime;
		if (diff < SHAKE_MIN_INTERVAL_MS) {
			return;
		}
		
		lastUpdateTime = currentTimeMillis;
		
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		
		lastX = x;
		lastY = y;
		lastZ = z;
		
		// Example: a change of 30 between readings 50 ms apart gives 30 / 50 * 10000 = 6000, which
		// is above the default 5000, so listeners fire. The same change over 100 ms gives 3000 and
		// does not.
		float speed = FloatMath.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diff * 10000.0F;
		if (speed > shakeThreshold) {
			notifyListeners();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// Ignore
	}
}
