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
		// 5: 播放完成
		videoView.currentState = 5;
		// The target also becomes completed, so a later surface change, which starts only when the
		// target is 3, does not replay.
		videoView.targetState = 5;
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		if (videoView.completionListener != null) {
			videoView.completionListener.onCompletion(videoView.mediaPlayer);
		}
	}

}
