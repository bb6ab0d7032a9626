/*
 * Fetches hot search keywords off the main thread and hands them to the activity's hot-keyword
 * panel; the loading flag lets the activity skip starting a second fetch.
 */
package com.letv.dpkk.module.activity.tvapp;

import android.os.AsyncTask;

import com.letv.dpkk.module.tvapp.TvAppSearchClient;
import com.letv.media.util.LogUtil;

class HotWordsTask extends AsyncTask<Void, Void, String[]> {
	boolean loading = false;
	final LetvAppSearchActivity activity;

	HotWordsTask(LetvAppSearchActivity activity) {
		this.activity = activity;
	}

	protected void onWordsLoaded(String[] words) {
		LogUtil.errorWithTag("LetvAppSearchActivity", "new page done");
		loading = false;
		// A null result leaves the panel's current keywords unchanged.
		if (words != null){
			activity.hotPanel.setKeywords(words);
		}
	}

	public boolean isLoading() {
		return loading;
	}

	protected String[] fetchWords(Void... params) {
		// Set on the worker thread and cleared in onPostExecute on the main thread.
		loading = true;
		return TvAppSearchClient.getHotKeywords();
	}

	@Override
	protected String[] doInBackground(Void... params) {
		return fetchWords(params);
	}

	@Override
	protected void onPostExecute(String[] words) {
		onWordsLoaded(words);
	}

}
