/*
 * Declares native UPnP control-point and LinkShell entry points implemented in C libraries.
 * loadNativeLibraries must run before any of these methods is used; calling one earlier throws
 * UnsatisfiedLinkError.
 */
package com.letv.media.util;

public class JNIUtil {
    public static final native void TvUpnpSetRemoteDeviceIP(String remoteDeviceGuid, String ip);
    
    public static final native String TvCtrlPointGetDeviceList();

    public static final native int SendInputTextValueByUpnp(String in_ip, String in_value);

    public static final native int SendMouseDataByUpnp(String in_ip, int in_x, int in_y);

    public static final native int TvCtrlPointStart();

    public static final native int TvCtrlPointStop();

    public static final native int TvSendCtrolAction(String in_strip,
            String in_strServiceType);

    public static final native int TvSendCtrolActionWithParam(String in_strip,
            String in_strServiceType, String in_strAction, String in_strParam);

    public static final native String TvCtrlPointGetConnectedRemoteDeviceIp(String in_strRemoteDeviceID);

    public static final native String TvCtrlPointGetConnectedRemoteDevicePort(String in_strRemoteDeviceID); 	 
     
    public static final native String TvCtrlPointGetDeviceUserName(String in_strRemoteDeviceID);
    
    public static final native int TvUpnpSetDeviceSearchState(String in_strPin, boolean enabled, boolean isWlan);
    
	/**
	 * On Android each name maps to lib<name>.so, loaded in the listed order. A missing library
	 * makes System.loadLibrary throw UnsatisfiedLinkError, and the remaining libraries are not
	 * loaded.
	 */
	public static void loadNativeLibraries() {
		System.loadLibrary("ixml");
		System.loadLibrary("threadutil");
		System.loadLibrary("upnp");
		System.loadLibrary("mrcp");
		System.loadLibrary("phonecontroller");
		System.loadLibrary("linkshell");
		System.loadLibrary("rtspclient");
	}
	
	/**
	 * Unlike the static methods above, these two need a JNIUtil instance.
	 */
	public native int initLinkShell();
	public native String getURLFromLinkShell(String paramString);
}
