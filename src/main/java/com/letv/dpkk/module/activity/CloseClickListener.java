/*
 * Closes the help activity it was built with whenever the bound view is clicked.
 */
package com.letv.dpkk.module.activity;

import android.view.View;

/**
 * Dismiss help page.
 */
class CloseClickListener implements View.OnClickListener {
	final HelpActivity activity;

	CloseClickListener(HelpActivity helpActivity) {
		activity = helpActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
