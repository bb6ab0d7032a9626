/*
 * Receives status notifications for commands sent through a remote control manager. Only message
 * events do anything, and they log a debug line; plain events, errors and error messages are
 * ignored.
 */
package com.letv.smartcontrol.module.datasend;

import com.google.gson.Gson;
import com.letv.dpkk.module.gallery.StatusListener;
import com.letv.media.util.LogUtil;

class SendResponseCallback implements StatusListener {
    SendResponseCallback() {
    }

    @Override
    public void onEvent(int type) {
    }

    @Override
    public void onError(int type) {
    }

    @Override
    public void onEventMessage(int type, String msg) {
        LogUtil.debugWithTag("DBG", "Response onSuccess");
        final Gson gson = new Gson();
        switch (type) {
        default:
            return;
        }
    }

    @Override
    public void onErrorMessage(int type, String msg) {
    }
}
