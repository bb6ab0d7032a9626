/*
 * Worker thread run once per connection attempt; it reports only through the activity's uiHandler,
 * so the UI thread learns the outcome from the message code alone.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import com.renvivo.RemoTouch.TVController.cast.NativeSetup;

/**
 * Connects to the server whose id showConnectDialog set: opens the channels, asks the TV for its
 * display size and waits up to 5 s for it. Posts 37 with videoWidth/videoHeight set, or 4097 when
 * the channels do not open or no size comes. An interrupt (cancelConnect) ends it silently.
 */
public class ConnectThread extends Thread {
	final RtouchActivity activity;

	public ConnectThread(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.openSessions();
		if (!activity.eventsOpen || !activity.setupOpen) {
			activity.uiHandler.sendEmptyMessage(4097);
			return;
		}
		NativeSetup.RequestDisplayInfo();
		// Polls every 100 ms, at most 50 times, so the wait ends after about 5 s or as soon as the
		// flag is set.
		for (int i = 0; i < 50 && !NativeSetup.GetDisplayInfoFlag(); i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
		// Catches an interrupt that came while the thread was not sleeping, since the loop can
		// also end on the flag alone.
		if (isInterrupted())
			return;
		if (!NativeSetup.GetDisplayInfoFlag()) {
			activity.uiHandler.sendEmptyMessage(4097);
			return;
		}
		float[] info = NativeSetup.GetDisplayInfo();
		// Both sizes are stored before 37 is posted, so the handler finds them set.
		activity.videoWidth = info[0];
		activity.videoHeight = info[1];
		activity.uiHandler.sendEmptyMessage(37);
	}
}
