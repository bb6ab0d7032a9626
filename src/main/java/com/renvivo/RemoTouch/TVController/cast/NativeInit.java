/*
 * Class initialization loads the NativePlayer library and runs nativeClassInit; logLoaded just
 * logs, but calling it triggers that loading.
 */
package com.renvivo.RemoTouch.TVController.cast;

import android.util.Log;

public class NativeInit {
    private static native void nativeClassInit();
    public static void logLoaded(){
        Log.d("NativeInit","Loaded");
    }
    static{
        System.loadLibrary("NativePlayer");
        nativeClassInit();
    }
}
