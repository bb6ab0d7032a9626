/*
 * Declares only native static methods, with no checks on the Java side. Their bodies are in the
 * native library, so renaming a method or changing its parameters breaks the link to that code.
 */
package com.renvivo.RemoTouch.TVController.cast;

/**
 * Static native bindings of the event channel to the TV (libNativePlayer, loaded by NativeInit):
 * touches on the mirrored picture and the phone's motion sensors.
 */
public class NativeEvent {
	    public native static boolean Open();
	    public native static boolean Close();
	    /**
	     * x and y are fractions of the mirrored picture (0..1); action is 0 down, 1 up, 2 move.
	     */
	    public native static void TouchInput(int pointerId, int action, float x, float y, int index, int pointerCount, int flag);
	    /**
	     * sensorType is a Sensor.TYPE_* value.
	     */
	    public native static void SensorInput(int sensorType, float x, float y, float z);
}
