/*
 * Called with one of those three values each time the layout sees the keyboard change.
 */
package com.letv.dpkk.common.widget;

/**
 * Told by KeyboardListenLinearLayout when the soft keyboard opens or closes: the state is one of
 * its STATE_INITIAL, STATE_KEYBOARD_OPENED and STATE_KEYBOARD_CLOSED.
 */
public interface KeyboardStateListener {
	void onKeyboardStateChanged(int state);
}
