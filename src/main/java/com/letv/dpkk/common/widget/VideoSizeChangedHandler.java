/*
 * Called by the MediaPlayer when the video size becomes known or changes. It stores the size on
 * the LetvVideoView, fixes the surface buffer to it and tells sizeChangeListener.
 */
package com.letv.dpkk.common.widget;

import android.media.MediaPlayer;

/**
 * Takes the video's size from the player: the surface is fixed to it, the view is laid out again
 * and the size listener is told.
 */
class VideoSizeChangedHandler implements MediaPlayer.OnVideoSizeChangedListener {
	final LetvVideoView videoView;

	VideoSizeChangedHandler(LetvVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// The size is read back from the player; the callback's width and height arguments are not
		// used.
		videoView.videoWidth = mp.getVideoWidth();
		videoView.videoHeight = mp.getVideoHeight();
		// A zero dimension leaves the surface and the layout untouched, but the listener below is
		// still told.
		if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
			videoView.getHolder().setFixedSize(videoView.videoWidth, videoView.videoHeight);
			videoView.requestLayout();
		}
		if (videoView.sizeChangeListener != null) {
			videoView.sizeChangeListener.refresh();
		}
	}
}
