/*
 * One callback, given the touch event judged to be a tap.
 */
package com.letv.dpkk.common.widget;

import android.view.MotionEvent;

/**
 * Told by ControlView when a touch was a single tap.
 */
public interface ControlViewListener {
	void onSingleTapConfirmed(MotionEvent event);
}
