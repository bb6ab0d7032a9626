package com.letv.media.util;

import android.util.Log;

public class LogUtil {
    public static final boolean DEBUG = true;
    public static final String TAG = "LETV";

    public static void verbose(String log){
        Log.v(TAG, log);
    }
    public static void verboseWithTag(String tag, String log){
        Log.v(tag, log);
    }
    public static void error(String log){
        Log.e(TAG, log);
    }
    public static void errorWithTag(String tag, String log){
        Log.e(tag, String.valueOf(log));
    }
    public static void info(String log){
        Log.i(TAG, log);
    }
    public static void infoWithTag(String tag, String log){
        Log.i(tag, log);
    }
    public static void debug(String log){
        Log.d(TAG, log);
    }
    /**
     * Log.d does not accept a null message, so null is logged as the text "null", as errorWithTag
     * does. The other helpers pass log through unchanged.
     */
    public static void debugWithTag(String tag, String log){
        if(log == null){
            Log.d(tag, "null");
        }else{
            Log.d(tag, log);
        }
    }
}
