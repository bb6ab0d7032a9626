/*
 * Passes each seek-complete event from the media player straight to the video view's seek-complete
 * listener, and does nothing when none is set.
 */
package com.letv.dpkk.common.widget;

import android.media.MediaPlayer;

class LetvVideoViewSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	final LetvVideoView videoView;

	LetvVideoViewSeekCompleteListener(LetvVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {

		if (videoView.seekCompleteListener != null) {
			videoView.seekCompleteListener.onSeekComplete(mp);
		}
	}

}
