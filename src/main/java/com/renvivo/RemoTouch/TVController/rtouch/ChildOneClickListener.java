/*
 * On click, calls setChildOne on the display layout's bottom menu and passes that display layout
 * as the argument.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.View;

class ChildOneClickListener implements View.OnClickListener {
	final RtouchActivity activity;

	ChildOneClickListener(RtouchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.displayLayout.getBottomMenu().setChildOne(this.activity.displayLayout);
	}
}
