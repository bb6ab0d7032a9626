/*
 * Click listener that closes the QA helper activity by finishing it.
 */
package com.letv.dpkk.module.activity;

import android.view.View;
import android.view.View.OnClickListener;

class QAHelperCloseListener implements OnClickListener {
	final QAHelperActivity activity;

	QAHelperCloseListener(QAHelperActivity qaHelperActivity) {
		this.activity = qaHelperActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
