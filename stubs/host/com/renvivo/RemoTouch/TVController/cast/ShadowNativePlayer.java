package com.renvivo.RemoTouch.TVController.cast;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tv.MirrorPeer;

/**
 * Stands in for libNativePlayer's picture player (NativePlayer): hands over the frame the
 * connected mirroring server sends, without decoding anything.
 */
@Implements(NativePlayer.class)
public class ShadowNativePlayer {

	@Implementation
	protected static Bitmap GetFrame() {
		MirrorPeer peer = ShadowNativeSetup.peer();
		int[] pixels = peer == null ? null : peer.takeFrame();
		return pixels == null ? null : Bitmap.createBitmap(pixels, peer.width, peer.height, Bitmap.Config.ARGB_8888);
	}

	@Implementation
	protected static void Destroy() {
		MirrorPeer peer = ShadowNativeSetup.peer();
		if (peer != null)
			peer.record("player destroy");
	}
}
