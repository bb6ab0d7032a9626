/*
 * Two native static methods with no Java body. Their names and signatures must match the native
 * library, or the calls fail to bind.
 */
package com.renvivo.RemoTouch.TVController.cast;

import android.graphics.Bitmap;

/**
 * Static native bindings of the picture player (libNativePlayer, loaded by NativeInit), which
 * receives and decodes the TV's mirrored frames.
 */
public class NativePlayer {
	    /**
	     * The latest frame of the TV picture, or null when no new frame has come since the last call.
	     */
	    public native static Bitmap GetFrame();
	    public native static void Destroy();
}
