/*
 * Closes the dialog shown through DialogUtil; CacheClearTask posts it two seconds after clearing
 * finishes.
 */
package com.letv.dpkk.module.activity;

import com.letv.media.util.DialogUtil;

class DismissRunnable implements Runnable {
	final CacheClearTask task;

	DismissRunnable(CacheClearTask cacheClearTask) {
		this.task = cacheClearTask;
	}

	@Override
	public void run() {
		DialogUtil.dismissDialog();
	}
}
