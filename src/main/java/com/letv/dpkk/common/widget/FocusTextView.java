/*
 * A TextView whose isCursorVisible always returns true, whatever setCursorVisible was given. Its
 * constructors only pass through to TextView.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FocusTextView extends TextView {

	public FocusTextView(Context context) {
		super(context);
	}

	public FocusTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FocusTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isCursorVisible() {
		return true;
	}

}
