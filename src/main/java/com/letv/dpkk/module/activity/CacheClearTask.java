/*
 * Clears the app cache directory on a background thread while a waiting dialog is shown.
 * Afterwards it recalculates the displayed cache size and dismisses the dialog two seconds later.
 * onPreExecute and onPostExecute run on the UI thread, before and after doInBackground.
 */
package com.letv.dpkk.module.activity;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.format.Formatter;

import com.letv.LetvApplication;
import com.letv.media.util.DialogUtil;

import java.io.File;

class CacheClearTask extends AsyncTask<Void, Void, Void> {
	final SettingActivity settingActivity;

	CacheClearTask(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String nowSize = Formatter.formatFileSize(LetvApplication.getInstance(), 0);
		// Deletion happens only when the last computed size string differs from the formatted zero
		// size; otherwise the task just waits 200 ms.
		if (!nowSize.equals(settingActivity.cacheSize)) {
			SystemClock.sleep(2000);
			File file = LetvApplication.getInstance().getCacheDir();
			settingActivity.deleteRecursive(file);

		} else {
			SystemClock.sleep(200);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		DialogUtil.showRetryDialog(settingActivity);
		settingActivity.calculateCacheSize();
		settingActivity.handler.postDelayed(new DismissRunnable(this), 2000);
	}

	@Override
	protected void onPreExecute() {
		DialogUtil.showWaitingDialog(settingActivity);
	}
}
