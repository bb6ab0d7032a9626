/*
 * Routes touch phases on the voice control to the panel. Down starts, move checks the touch
 * bounds, and up and cancel end through separate panel methods.
 */
package com.letv.dpkk.module.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触屏事件监听器
 * 
 */
class PanelTouchListener implements View.OnTouchListener {
	final LetvControlPanel panel;

	PanelTouchListener(LetvControlPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			panel.onVoiceDown();
			break;
		case MotionEvent.ACTION_MOVE:
			panel.ensureTouchBounds(v, event);
			break;
		case MotionEvent.ACTION_UP:
			panel.onVoiceTouchUp();
			break;
		case MotionEvent.ACTION_CANCEL:
			panel.onVoiceCancel();
			break;
		}
		// Returning true for every action consumes the gesture, so later MOVE and UP events keep
		// arriving here.
		return true;
	}
}
