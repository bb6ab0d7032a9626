/*
 * Reads raw touch events forwarded from a GesturePanel and turns a vertical stroke into one remote
 * key. It writes pendingAction on the panel and posts the panel's resetRunnable through its
 * handler.
 */
package com.letv.dpkk.common.widget;

import android.view.MotionEvent;

import com.letv.dpkk.module.RemoteKey;

/**
 * The side strips of a GesturePanel: a stroke that starts in the channel strip (left) or the
 * volume strip (right) and travels more than 100 px up or down sends one channel or volume step
 * when the finger lifts, and highlights that end of the strip for 500 ms.
 */
class TouchGestureHandler {
	private static final int MIN_TRAVEL = 100;
	final GesturePanel panel;
	/**
	 * inChannel, inVolume and downY are set on ACTION_DOWN and read on ACTION_UP; the flags are
	 * cleared after every stroke, so an up without a down sends nothing.
	 */
	private boolean inChannel;
	private boolean inVolume;
	private float downY;

	TouchGestureHandler(GesturePanel panel) {
		this.panel = panel;
	}

	void handleTouch(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The strips were placed for this gesture by onInterceptTouchEvent.
			int x = (int) event.getX(), y = (int) event.getY();
			inChannel = panel.channelArea != null && panel.channelArea.contains(x, y);
			inVolume = panel.volumeArea != null && panel.volumeArea.contains(x, y);
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// Screen y grows downward, so positive travel is an upward stroke. Example: down at
			// 400 and up at 250 gives 150, which is over 100, so one step up is sent.
			float travel = downY - event.getY();
			if ((inChannel || inVolume) && Math.abs(travel) > MIN_TRAVEL) {
				boolean up = travel > 0;
				// If the down point lay in both strips, the channel strip wins.
				if (inChannel) {
					(up ? RemoteKey.CHANNEL_UP : RemoteKey.CHANNEL_DOWN).send(panel.getContext());
					panel.pendingAction = up ? GesturePanel.ACTION_CHANNEL_ADD : GesturePanel.ACTION_CHANNEL_REDUCE;
				} else {
					(up ? RemoteKey.VOL_ADD : RemoteKey.VOL_DEREASE).send(panel.getContext());
					panel.pendingAction = up ? GesturePanel.ACTION_VOLUME_ADD : GesturePanel.ACTION_VOLUME_REDUCE;
				}
				// The earlier reset is removed first, so the highlight lasts a full 500 ms from
				// this stroke.
				panel.handler.removeCallbacks(panel.resetRunnable);
				panel.invalidate();
				panel.handler.postDelayed(panel.resetRunnable, 500);
			}
			inChannel = inVolume = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			inChannel = inVolume = false;
			break;
		default:
			break;
		}
	}
}
