package com.renvivo.RemoTouch.TVController.rtouch;

import android.os.AsyncTask;

/**
 * Restarts the native sound player in a loop until soundOffset becomes 1 or the task is cancelled.
 */
public class SoundStreamTask extends AsyncTask {
    final RtouchActivity activity;

    public SoundStreamTask(RtouchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        if (RtouchActivity.soundBuffer == null) {
            // The static buffer is allocated once, sized from bufferSize at first use.
            RtouchActivity.soundBuffer = new byte[activity.bufferSize];
        }
        String datapath = "rtsp://" + activity.serverAddress + ":8555/aacAudioTest";
        // Each pass stops the previous player before starting again. onCancelled sets soundOffset
        // to 1 to end the loop; cancel() ends it too, as onCancelled runs only after it ends.
        while (RtouchActivity.soundOffset != 1 && !isCancelled()) {
            activity.jnisoundstop(0);
            activity.jnisoundplayer(RtouchActivity.soundBuffer, datapath);
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        RtouchActivity.soundOffset = 1;
        activity.jnisoundstop(1);
        super.onCancelled();
    }
}
