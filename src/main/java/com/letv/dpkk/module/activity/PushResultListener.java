/*
 * Reacts to a cast started by PlayerControls.castToDevice: when the remote side is ready the music
 * player screen closes, and on error a failure tip appears.
 */
package com.letv.dpkk.module.activity;

import com.letv.LetvApplication;
import com.letv.DlnaMrcp.PlaybackListener;
import com.letv.media.util.TipType;

class PushResultListener implements PlaybackListener {
    final PlayerControls controls;

    PushResultListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public void onReady() {
        controls.nameText.getText().toString();
        controls.activity.finish();
    }

    @Override
    public void onError() {
        TipType.NO_FEATURE.show(LetvApplication.getInstance(), "推送失败");
    }
}
