/*
 * Applies drags on the vertical volume bar to the system music stream, using the bar's progress
 * directly as the volume index; the bar's range comes from PlayerControls.setVolumeMax.
 */
package com.letv.dpkk.module.activity;

import android.media.AudioManager;

import com.letv.dpkk.common.widget.VerticalSeekBar;
import com.letv.dpkk.common.widget.VerticalSeekBarListener;

class VolumeSeekListener implements VerticalSeekBarListener {
    final PlayerControls controls;

    VolumeSeekListener(PlayerControls controls) {
        this.controls = controls;
    }

    @Override
    public void onStartTrackingTouch(VerticalSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(VerticalSeekBar seekBar, int progress,
            boolean fromUser) {
        // Only user drags change the volume, because PlayerControls.setVolume moves this bar in
        // code and sets the stream volume itself.
        if (fromUser) {
            controls.activity.audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStopTrackingTouch(VerticalSeekBar seekBar) {
    }
}
