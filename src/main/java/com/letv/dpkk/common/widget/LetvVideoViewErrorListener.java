/*
 * Handles media player errors. It logs the codes, moves the video view's current and target states
 * to the error state, and hides the media controller. A client error listener on the view is then
 * asked, but the method reports the error as handled whatever that listener returns.
 */
package com.letv.dpkk.common.widget;

import android.media.MediaPlayer;
import android.util.Log;

class LetvVideoViewErrorListener implements MediaPlayer.OnErrorListener {
	final LetvVideoView videoView;

	LetvVideoViewErrorListener(LetvVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.d(videoView.TAG, "Error: " + what + "," + extra);
		videoView.currentState = LetvVideoView.STATE_ERROR;
		videoView.targetState = LetvVideoView.STATE_ERROR;
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		/* If an error handler has been supplied, use it and finish. */
		if (videoView.errorListener != null) {
			if (videoView.errorListener.onError(videoView.mediaPlayer, what, extra)) {
				return true;
			}
		}

		videoView.getWindowToken();
		return true;
	}

}
