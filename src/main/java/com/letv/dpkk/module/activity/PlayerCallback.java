package com.letv.dpkk.module.activity;

import com.letv.dpkk.config.AppConstants;
import com.letv.media.util.OnShakeListener;

class PlayerCallback implements OnShakeListener {
    final MusicPlayerActivity activity;

    PlayerCallback(MusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShake() {
        // While the shake switch is on, a shake pushes the current track to a device, the same as
        // the cast button.
        if (AppConstants.shakeEnabled) {
            activity.controls.castToDevice();
        }
    }
}
