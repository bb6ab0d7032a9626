/*
 * Sweeps the voice screen's progress view from 0 to 360 in the background, then sets the status
 * text to the speak_now string.
 */
package com.letv.dpkk.module.activity;

import android.os.AsyncTask;

import com.letv.dpkk.R;

/**
 * 逐步刷新进度条的动画任务
 *
 */
class ProgressAsyncTask extends AsyncTask<Void, Integer, Void> {
	final LetvVoiceActivity activity;

	ProgressAsyncTask(LetvVoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		// 361 steps with a 2 ms sleep take at least 0.72 seconds; an interrupt only shortens one
		// step.
		for (int i = 0; i <= 360; i++) {

			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
			}
			publishProgress(i);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		activity.setStatusText(R.string.speak_now);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// onProgressUpdate runs on the UI thread, so the view can be set directly.
		activity.progressView.setProgress(values[0]);
	}

}
