package com.letv.dpkk.common.widget;

import android.media.MediaPlayer;

class LetvVideoViewCompletionListener implements
		android.media.MediaPlayer.OnCompletionListener {
	final LetvVideoView videoView;

	LetvVideoViewCompletionListener(LetvVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		videoView.currentState = LetvVideoView.STATE_PLAYBACK_COMPLETED;
		// The target also becomes completed, so a later surface change, which starts only when the
		// target is playing, does not replay.
		videoView.targetState = LetvVideoView.STATE_PLAYBACK_COMPLETED;
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		if (videoView.completionListener != null) {
			videoView.completionListener.onCompletion(videoView.mediaPlayer);
		}
	}

}
