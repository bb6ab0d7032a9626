/*
 * On click, reads and trims the typed IP, shows a prompt for empty or malformed input, and
 * otherwise starts the check through startCheck.
 */
package com.letv.dpkk.module.activity;

import android.view.View;

import com.letv.dpkk.R;

class IpConfirmClickListener implements View.OnClickListener {
	final IPLinkActivity activity;

	IpConfirmClickListener(IPLinkActivity ipLinkActivity) {
		activity = ipLinkActivity;
	}

	@Override
	public void onClick(View v) {
		activity.ip = activity.ipEditText.getText().toString().trim();

		// Both error prompts post MSG_CLEAR after 2000 ms, so the message clears itself.
		if ("".equals(activity.ip) || activity.ip.length() == 0) {
			activity.statusText.setText(activity.getString(R.string.should_input_ip));
			activity.handler.sendEmptyMessageDelayed(activity.MSG_CLEAR, 2000);
		} else if (!activity.isValidIp(activity.ip)) {
			activity.statusText.setText(activity.getString(R.string.normative_ip));
			activity.handler.sendEmptyMessageDelayed(activity.MSG_CLEAR, 2000);
		} else {
			activity.startCheck();
		}
	}
}
