package com.renvivo.RemoTouch.TVController.rtouch;

import com.renvivo.RemoTouch.TVController.cast.ShadowNativeSetup;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import tv.MirrorPeer;

/**
 * Stands in for RtouchActivity's native sound player (jnisoundplayer/jnisoundstop, RTSP from the
 * TV's port 8555): each call hands the activity one chunk of the connected mirroring server's
 * sound and returns, so SoundStreamTask starts it again until sound stops.
 */
@Implements(RtouchActivity.class)
public class ShadowRtouchActivity extends ShadowActivity {
	@RealObject
	private RtouchActivity activity;

	@Implementation
	protected void jnisoundplayer(byte[] buf, String path) {
		MirrorPeer peer = ShadowNativeSetup.peer();
		int size = peer == null ? 0 : peer.sound(path, buf);
		if (size > 0)
			activity.writeSoundData(buf, size);
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Implementation
	protected void jnisoundstop(int arg) {
		MirrorPeer peer = ShadowNativeSetup.peer();
		if (arg == 1 && peer != null)
			peer.soundStop();
	}
}
