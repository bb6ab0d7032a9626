/*
 * Updates the IP link screen from message codes on the handler's thread. Code 0 resets the status
 * text, the input and the progress bar. Codes 1, 2 and 3 each show a network hint and post
 * MSG_CLEAR one second later.
 */
package com.letv.dpkk.module.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class IpLinkStatusHandler extends Handler {
	final IPLinkActivity activity;

	IpLinkStatusHandler(IPLinkActivity ipLinkActivity) {
		activity = ipLinkActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Clearing ipEditText here also erases what the user typed, not just the status line.
			activity.statusText.setText("");
			activity.ipEditText.setText("");
			activity.progressBar.setVisibility(View.GONE);
			break;
		case 1:
			activity.statusText.setText("请使用WIFI网络连接");
			activity.handler.sendEmptyMessageDelayed(activity.MSG_CLEAR, 1000);
			break;
		case 2:
			activity.statusText.setText("连接超时请重新尝试");
			activity.handler.sendEmptyMessageDelayed(activity.MSG_CLEAR, 1000);
			break;
		case 3:
			activity.statusText.setText("请检查网络连接");
			activity.handler.sendEmptyMessageDelayed(activity.MSG_CLEAR, 1000);
			break;
		}
	}
}
