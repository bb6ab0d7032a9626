package com.letv.DlnaMrcp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler on the main looper that drops every message, so SHOW_POPUP posts have no visible effect.
 */
class NoopHandler2 extends Handler  {
	 NoopHandler2(Looper looper) {
		super(looper);
	}

	@Override
    public void handleMessage(Message message) {
        return;
    }
    
}
