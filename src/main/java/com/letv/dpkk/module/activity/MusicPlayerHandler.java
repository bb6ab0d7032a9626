/*
 * Message 256 refreshes the progress bar and time labels from the player's current position and
 * the duration stored on the activity; other messages are ignored.
 */
package com.letv.dpkk.module.activity;

import android.os.Handler;
import android.os.Message;

class MusicPlayerHandler extends Handler {
    final MusicPlayerActivity activity;

    MusicPlayerHandler(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 256:
            // The null name keeps the title already shown.
            activity.controls.updateProgress(activity.musicPlayer.getCurrentPosition(), activity.duration, null);
            break;
        default:
            break;
        }
    }
}
