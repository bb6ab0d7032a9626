/*
 * Runs when the media player finishes preparing. It marks the video view prepared, turns on
 * pausing and seeking, tells the client and the controller, and records the video size. A seek
 * position saved before preparation is applied next. If the video has a size, the surface is fixed
 * to it, and playback starts only when the surface already reports that size and the target is
 * playing. If the size is unknown, a playing target starts at once.
 */
package com.letv.dpkk.common.widget;

import android.media.MediaPlayer;

class LetvVideoViewPreparedListener implements MediaPlayer.OnPreparedListener {
	final LetvVideoView videoView;

	LetvVideoViewPreparedListener(LetvVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		videoView.currentState = LetvVideoView.STATE_PREPARED;

		videoView.seekBackwardable = videoView.seekForwardable = videoView.pausable = true;

		if (videoView.preparedListener != null) {
			videoView.preparedListener.onPrepared(videoView.mediaPlayer);
		}
		if (videoView.mediaController != null) {
			videoView.mediaController.setEnabled(true);
		}
		videoView.videoWidth = mp.getVideoWidth();
		videoView.videoHeight = mp.getVideoHeight();

		// A saved position of 0 means there is nothing to seek to, so seekTo is skipped.
		int seekToPosition = videoView.seekWhenPrepared;
		if (seekToPosition != 0) {
			videoView.seekTo(seekToPosition);
		}
		if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
			videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);

			// When the surface size does not match yet, nothing starts here. The surface
			// callback's surfaceChanged starts playback once it reports the matching size with a
			// playing target.
			if (videoView.pendingWidth == videoView.videoWidth && videoView.pendingHeight == videoView.videoHeight) {
				if (videoView.targetState == LetvVideoView.STATE_PLAYING) {
					videoView.start();
					if (videoView.mediaController != null) {
						videoView.mediaController.show();
					}
				} else if (!videoView.isPlaying() &&
						(seekToPosition != 0 || videoView.getCurrentPosition() > 0)) {
					if (videoView.mediaController != null) {
						// Show the media controls when we're paused into a video and make 'em stick.
						videoView.mediaController.show(0);
					}
				}
			}
		} else {
			// We don't know the video size yet, but should start anyway.
			if (videoView.targetState == LetvVideoView.STATE_PLAYING) {
				videoView.start();
			}
		}
	}

}
