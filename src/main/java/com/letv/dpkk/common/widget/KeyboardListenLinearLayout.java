/*
 * Infers whether the soft keyboard is up from layout heights and reports it to one listener.
 * onLayout keeps the largest bottom edge seen as the full height; a smaller bottom means open, and
 * a return to the full height afterwards means closed.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class KeyboardListenLinearLayout extends LinearLayout {
	
	private static final String TAG = KeyboardListenLinearLayout.class.getSimpleName();

	public static final byte STATE_KEYBOARD_OPENED = -3;
	public static final byte STATE_KEYBOARD_CLOSED = -2;
	public static final byte STATE_INITIAL = -1;
	
	private boolean initialized = false;
	private int fullHeight;
	private boolean keyboardShown = false;

	private KeyboardStateListener stateListener;
	
	public KeyboardListenLinearLayout(Context context) {
		super(context);
	}

	public KeyboardListenLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardListenLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// The first layout fixes the reference height and reports STATE_INITIAL, so a listener set
		// later misses it.
		if (!initialized) {
			initialized = true;
			fullHeight = b;
			if (stateListener != null) {
				stateListener.onKeyboardStateChanged(STATE_INITIAL);
			}
		} else {
			fullHeight = (fullHeight < b) ? b : fullHeight;
		}

		// Fires on every shorter layout, not only the first. Example: bottoms 1800, 1000, 1800
		// report INITIAL, OPENED, CLOSED.
		if (initialized && fullHeight > b) {
			keyboardShown = true;
			if (stateListener != null) {
				stateListener.onKeyboardStateChanged(STATE_KEYBOARD_OPENED);
			}
		}

		if (initialized && keyboardShown && fullHeight == b) {
			keyboardShown = false;
			if (stateListener != null) {
				stateListener.onKeyboardStateChanged(STATE_KEYBOARD_CLOSED);
			}
		}
	}

	public void setOnKeyboardStateChangedListener(KeyboardStateListener listener) {
		stateListener = listener;
	}

}
