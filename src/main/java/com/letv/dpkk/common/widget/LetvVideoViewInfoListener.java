/*
 * Forwards every info event from the media player to the video view's info listener, when set, and
 * always reports it as handled.
 */
package com.letv.dpkk.common.widget;

import android.media.MediaPlayer;

class LetvVideoViewInfoListener implements MediaPlayer.OnInfoListener {
	final LetvVideoView videoView;

	LetvVideoViewInfoListener(LetvVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {

		if (videoView.infoListener != null) {
			videoView.infoListener.onInfo(mp, what, extra);
		}
		return true;
	}

}
