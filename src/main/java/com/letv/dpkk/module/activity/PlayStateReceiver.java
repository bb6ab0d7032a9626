/*
 * Turns play-state broadcasts from the music player into screen updates. handlePlayState reads the
 * state and a MusicData from the intent. It switches the media proxy on for state 2 and off for
 * states 0, 1 and 3, and fills activity.duration from the broadcast (state 1) or the player when
 * it is still 0. It then refreshes the time labels and the play/pause icon through PlayerControls.
 */
package com.letv.dpkk.module.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.letv.dpkk.module.player.musicplayer.entity.MusicData;
import com.letv.media.util.LogUtil;

class PlayStateReceiver extends BroadcastReceiver {
    final MusicPlayerActivity activity;

    PlayStateReceiver(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    public void handlePlayState(Intent mIntent) {
        MusicData data = new MusicData();
        int state = mIntent.getIntExtra("PLAY_STATE_NAME", -1);
        // Without the bundle, data stays a fresh MusicData, so the title and duration come from
        // its defaults.
        Bundle bundle = mIntent.getBundleExtra("MusicData");
        if (bundle != null) {
            data = bundle.getParcelable("MusicData");
        }

        mIntent.getIntExtra("PLAY_MUSIC_INDEX", -1);
        LogUtil.debugWithTag("WXJ", "playState = " + state + " data = "
                + data);
        // A missing PLAY_STATE_NAME gives -1, which matches no case and changes nothing.
        switch (state) {
        case 0:
            activity.mediaProxy.deactivate();
            // The labels use the broadcast duration, while activity.duration is what
            // MusicPlayerHandler's periodic updates read.
            activity.controls.updateProgress(0, data.duration, data.title);
            activity.controls.setPlayPauseIcon(true);
            Toast.makeText(activity.getApplicationContext(),
                    data.title + "  不支持的播放格式", Toast.LENGTH_SHORT).show();
            break;
        case 1:
            activity.mediaProxy.deactivate();
            // When the broadcast reports a duration of 0, it falls back to
            // the player's own duration.
            activity.duration = data.duration;
            if (activity.duration == 0) {
                activity.duration = activity.musicPlayer.getDuration();
            }
            activity.controls.updateProgress(0, data.duration, data.title);
            activity.controls.setPlayPauseIcon(true);
            break;
        case 2:
            activity.mediaProxy.activate();
            // The player duration is read only while duration is still 0, so a nonzero value
            // from an earlier broadcast is kept.
            if (activity.duration == 0) {
                activity.duration = activity.musicPlayer.getDuration();
            }
            activity.controls.updateProgress(activity.musicPlayer.getCurrentPosition(), data.duration, data.title);
            // Only state 2 shows the pause image; states 0, 1 and 3 show the play image.
            activity.controls.setPlayPauseIcon(false);
            break;
        case 3:
            activity.mediaProxy.deactivate();
            if (activity.duration == 0) {
                activity.duration = activity.musicPlayer.getDuration();
            }
            activity.controls.updateProgress(activity.musicPlayer.getCurrentPosition(), data.duration, data.title);
            activity.controls.setPlayPauseIcon(true);
            break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals("com.letv.smartControl.ui.musicplayer.MusicPlayer.brocast")) {
            handlePlayState(intent);
        }
    }
}
