/*
 * Finishes the IP link activity when the bound view is clicked, without checking any input.
 */
package com.letv.dpkk.module.activity;

import android.view.View;

class IpCloseClickListener implements View.OnClickListener {
	final IPLinkActivity activity;

	IpCloseClickListener(IPLinkActivity ipLinkActivity) {
		activity = ipLinkActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
