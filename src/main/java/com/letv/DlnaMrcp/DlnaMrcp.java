/*
 * Holds the static native methods that DlnaMrcpController calls to list renderers, set their play
 * URL and start or stop the stack, and loads their four libraries when the class initializes. A
 * private HandlerThread is started in a static block, and its looper backs mPrivateHandler. The
 * two private callbacks turn renderer events into ADD_NEWRENDER and CHANGE_STATE messages on that
 * handler. The public m_ fields are shared static state; m_adduuid keeps the last added renderer
 * uuid.
 */
package com.letv.DlnaMrcp;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

public class DlnaMrcp {
	public static final String TAG = "DlnaMrcp";
	public static final int UNKNOWN_TYPE = 0;
	public static final int ADD_NEWRENDER = 1;

	public static final int CHANGE_STATE = 2;
	public static final int CHANGE_MUTE = 3;
	public static final int CHANGE_VOLUME = 4;

	private static DlnaMrcp instance = null;
	public Context mcontext = null;
	public static HandlerThread mPrivateThread = new HandlerThread(
			DlnaMrcp.class.getSimpleName() + '$' + "PrivateHandler");

	static {
		// This must run before mPrivateHandler below is initialized, because static initializers
		// run in textual order and getLooper returns null for a thread that was never started.
		mPrivateThread.start();
	}
	static final Handler mPrivateHandler = new NoopHandler(
			mPrivateThread.getLooper());

	public static String m_sendurl = "";
	public static String m_adduuid = "";
	public static String m_olduuid = "";
	private static Intent mIntent;
	private static boolean mIsstarted = false;

	static {
		// These loads run at class initialization, so the first call to any native method here
		// triggers them; a missing library throws UnsatisfiedLinkError at that point.
		System.loadLibrary("ixml");
		System.loadLibrary("threadutil");
		System.loadLibrary("upnp");
		System.loadLibrary("mrcp");
	}

	public DlnaMrcp() {
	}

	/**
	 * Creates the shared instance lazily under the class lock, and the outer check skips the lock
	 * once the instance exists.
	 */
	public static DlnaMrcp getInstance() {
		if (instance == null) {
			synchronized (DlnaMrcp.class) {
				if (instance == null) {
					instance = new DlnaMrcp();
				}
			}
		}
		return instance;
	}

	public static native int nativeJinit();

	public static native int nativeMrcpStart();

	public static native int nativeMrcpStartAll();

	public static native int nativeMrcpStop();

	public static native int nativeMrcpStopAll();

	public static native int nativeMrcpRefreshdevies();

	public static native void nativeMrcpDbgEnable(int paramInt);

	public static native String nativedlnaMrcpgetMrList();

	public static native int nativedlnaMrcpurlInfoSet(String paramString1,
			String paramString2, String paramString3, int paramInt);

	public static native int nativedlnaMrcpsetVolume(String paramString,
			int paramInt);

	public static native int nativedlnaMrcpsetMute(String paramString,
			int paramInt);

	public static native String nativedlnaMrcpgetPositionInfo(
			String paramString);

	public static native void nativedlnaMrcpgetTransportInfo(
			String paramString);

	public static native int nativedlnaMrcp_play_Start(String paramString);

	public static native int nativedlnaMrcp_play_Pause(String paramString);

	public static native int nativedlnaMrcp_play_Seek(String paramString1,
			String paramString2);

	public static native int nativedlnaMrcp_play_Stop(String paramString);

	public static native int native_dlnaMrcpExitPush(String paramString);

	public static void OnAddNewrenser(String devicename) {
	}

	public static void OnRenderChangeState(String uuid, int newState) {
	}

	/**
	 * Stores the uuid in m_adduuid and posts it as obj of an ADD_NEWRENDER message, so the event
	 * is handled on the private thread, not on the caller's.
	 */
	private static void newaddrenderUuid(String addrenderUuid) {
		Log.i("DlnaMrcp", "newaddrenderUuid(String uuid) is:" + addrenderUuid);
		m_adduuid = addrenderUuid;
		Message msg = mPrivateHandler.obtainMessage(
				ADD_NEWRENDER, m_adduuid);
		mPrivateHandler.sendMessage(msg);
	}

	/**
	 * Posts CHANGE_STATE with arg1 = newstate, arg2 = -1 and obj = uuid; for example, ("u1", 3)
	 * yields what 2, arg1 3, arg2 -1.
	 */
	private static void renderchangestate(String uuid, int newstate) {
		Log.i("DlnaMrcp", "renderchangestate(String uuid,int newstate) is:"
				+ uuid + "-newstate is:" + newstate);
		mPrivateHandler.sendMessage(mPrivateHandler.obtainMessage(CHANGE_STATE,
				newstate, -1, uuid));
	}
}
