/*
 * Static native entry points for the setup channel: Open and Close bracket a session, the Request
 * calls ask the remote side for mirroring, JPEG quality, display info, soft keys and connection
 * checks, and the Get calls read results back. The bodies are native, so the library holding them
 * must be loaded before the first call or it throws UnsatisfiedLinkError.
 */
package com.renvivo.RemoTouch.TVController.cast;

public class NativeSetup {
	    public native static boolean Open();
	    public native static boolean Close();
	    public native static void SetServerID(String serverID);
	    public native static void RequestMirroringStart();
	    public native static void RequestMirroringStop();
	    public native static void RequestMirroringJpegQuality(int quality);
	    public native static void RequestDisplayInfo();
	    public native static float[] GetDisplayInfo();
	    public native static boolean GetDisplayInfoFlag();
	    public native static void RequestShootMe();
	    public native static void RequestSoftKeyBack();
	    public native static void RequestSoftKeyHome();
	    public native static void RequestSoftKeyRecent();
	    public native static void RequestConnectionCheck(int arg);
		public native static int GetFrameLoss();
		public native static int GetGyroEnableStatus();

}
