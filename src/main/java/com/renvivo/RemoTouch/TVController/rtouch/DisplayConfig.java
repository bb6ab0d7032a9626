/*
 * Holds two values that the activity reads and sets, and forwards a picture level to NativeSetup;
 * it keeps no other state.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import com.renvivo.RemoTouch.TVController.cast.NativeSetup;

/**
 * Display settings of a mirroring session: where the menu's drag button starts, and the picture
 * level the TV reports (message 44), which is the JPEG quality of the mirrored frames.
 */
public class DisplayConfig {
	final RtouchActivity activity;
	/**
	 * The drag button's right margin; 5 is where FloatingButtonTouchHandler snaps it on the right side.
	 */
	public int rightMargin = 5;
	public int level;

	public DisplayConfig(RtouchActivity activity){
		this.activity = activity;
	}

	public void applyLevel(int level){
		// The value goes straight to the native side as the JPEG quality for mirrored frames.
		NativeSetup.RequestMirroringJpegQuality(level);
	}
}
