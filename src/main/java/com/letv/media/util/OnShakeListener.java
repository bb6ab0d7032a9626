/*
 * Callback that ShakeDetector calls, with no arguments, for each detected shake.
 */
package com.letv.media.util;

public interface OnShakeListener {
	public void onShake();
}
