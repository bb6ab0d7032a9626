/*
 * Ties the video view's playback to the life of its drawing surface. Creating the surface stores
 * the holder and opens the video. Destroying it clears the holder, hides the controller and
 * releases the player. A size change records the new size, and when a player exists, the target is
 * playing and the size equals the video's, it applies any saved seek and starts playback.
 */
package com.letv.dpkk.common.widget;

import android.view.SurfaceHolder;

class LetvVideoViewSurfaceCallback implements SurfaceHolder.Callback {
	final LetvVideoView videoView;

	LetvVideoViewSurfaceCallback(LetvVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		videoView.pendingWidth = w;
		videoView.pendingHeight = h;
		boolean isValidState = (videoView.targetState == LetvVideoView.STATE_PLAYING);
		boolean hasValidSize = (videoView.videoWidth == w && videoView.videoHeight == h);
		if (videoView.mediaPlayer != null && isValidState && hasValidSize) {
			if (videoView.seekWhenPrepared != 0) {
				videoView.seekTo(videoView.seekWhenPrepared);
			}
			videoView.start();
			if (videoView.mediaController != null) {
				videoView.mediaController.show();
			}
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		videoView.surfaceHolder = holder;
		videoView.openVideo();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// after we return from this we can't use the surface any more
		videoView.surfaceHolder = null;
		if (videoView.mediaController != null)	videoView.mediaController.hide();
		videoView.releasePlayer(true);
	}
}
