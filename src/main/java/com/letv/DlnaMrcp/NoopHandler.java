/*
 * Handler bound to the given looper whose handleMessage ignores everything; messages are still
 * queued and delivered on that looper's thread, then dropped.
 */
package com.letv.DlnaMrcp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler that drops every message, so posts to it (such as SHOW_POPUP) have no visible effect.
 */
class NoopHandler extends Handler  {
	 NoopHandler(Looper looper) {
		super(looper);
	}

	@Override
    public void handleMessage(Message message) {
        return;
    }
    
}
