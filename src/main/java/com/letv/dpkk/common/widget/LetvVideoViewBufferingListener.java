/*
 * Stores each buffering percentage from the media player on the video view, then forwards it to
 * the view's own buffering listener if one is set.
 */
package com.letv.dpkk.common.widget;

import android.media.MediaPlayer;

class LetvVideoViewBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final LetvVideoView videoView;

	LetvVideoViewBufferingListener(LetvVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		videoView.bufferPercentage = percent;

		if (videoView.bufferingUpdateListener != null) {
			videoView.bufferingUpdateListener.onBufferingUpdate(videoView.mediaPlayer, percent);
		}
	}

}
