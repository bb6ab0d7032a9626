package com.renvivo.RemoTouch.TVController.cast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tv.MirrorPeer;

/**
 * Stands in for libNativePlayer's setup channel (NativeSetup): each request goes to the
 * mirroring server (tv.MirrorPeer) whose id SetServerID named.
 */
@Implements(NativeSetup.class)
public class ShadowNativeSetup {
	private static volatile String serverId;
	private static volatile float[] displayInfo;
	private static volatile int frameLoss;

	/** The running server whose id SetServerID named, or null. */
	public static MirrorPeer peer() {
		return MirrorPeer.find(serverId);
	}

	@Implementation
	protected static boolean Open() {
		MirrorPeer peer = peer();
		if (peer != null)
			peer.record("setup open");
		return MirrorPeer.running();
	}

	@Implementation
	protected static boolean Close() {
		MirrorPeer peer = peer();
		if (peer != null)
			peer.record("setup close");
		return true;
	}

	@Implementation
	protected static void SetServerID(String serverID) {
		displayInfo = null;
		serverId = serverID;
		MirrorPeer peer = peer();
		if (peer != null)
			peer.connect();
	}

	@Implementation
	protected static void RequestMirroringStart() {
		MirrorPeer peer = peer();
		if (peer != null)
			peer.mirroring(true);
	}

	@Implementation
	protected static void RequestMirroringStop() {
		MirrorPeer peer = peer();
		if (peer != null)
			peer.mirroring(false);
	}

	@Implementation
	protected static void RequestMirroringJpegQuality(int quality) {
		MirrorPeer peer = peer();
		if (peer != null)
			peer.record("jpeg quality " + quality);
	}

	@Implementation
	protected static void RequestDisplayInfo() {
		MirrorPeer peer = peer();
		if (peer != null)
			displayInfo = peer.displaySize();
	}

	@Implementation
	protected static float[] GetDisplayInfo() {
		return displayInfo;
	}

	@Implementation
	protected static boolean GetDisplayInfoFlag() {
		return displayInfo != null;
	}

	@Implementation
	protected static void RequestShootMe() {
		MirrorPeer peer = peer();
		if (peer != null)
			peer.shootMe();
	}

	@Implementation
	protected static void RequestSoftKeyBack() {
		MirrorPeer peer = peer();
		if (peer != null)
			peer.key("back");
	}

	@Implementation
	protected static void RequestSoftKeyHome() {
		MirrorPeer peer = peer();
		if (peer != null)
			peer.key("home");
	}

	@Implementation
	protected static void RequestSoftKeyRecent() {
		MirrorPeer peer = peer();
		if (peer != null)
			peer.key("recent");
	}

	@Implementation
	protected static void RequestConnectionCheck(int uptime) {
		MirrorPeer peer = peer();
		frameLoss = peer == null ? 0 : peer.connectionCheck(uptime);
	}

	@Implementation
	protected static int GetFrameLoss() {
		return frameLoss;
	}

	@Implementation
	protected static int GetGyroEnableStatus() {
		MirrorPeer peer = peer();
		return peer == null ? 0 : peer.gyroStatus;
	}
}
