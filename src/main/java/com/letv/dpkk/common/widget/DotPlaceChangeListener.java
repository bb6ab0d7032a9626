package com.letv.dpkk.common.widget;

import android.view.View;

/**
 * Told by DotAutoMiddleView, on the UI thread, each time its held thumb asks for one step.
 */
public interface DotPlaceChangeListener {
	/**
	 * @param v the DotAutoMiddleView
	 * @param isToUp true while the thumb is above the middle, false below it
	 * @param isMiddle true for the first step of a press, false for the repeats that follow
	 */
	void onDotPlaceChangeListener(View v, boolean isToUp, boolean isMiddle);
}
