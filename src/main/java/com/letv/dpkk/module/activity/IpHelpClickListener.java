/*
 * Opens HelpActivity over the IP link activity on click, using an intent set explicitly to that
 * class.
 */
package com.letv.dpkk.module.activity;

import android.content.Intent;
import android.view.View;

class IpHelpClickListener implements View.OnClickListener {
	final IPLinkActivity activity;

	IpHelpClickListener(IPLinkActivity ipLinkActivity) {
		activity = ipLinkActivity;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent();
		in.setClass(activity, HelpActivity.class);
		activity.startActivity(in);

	}
}
