package com.letv.dpkk.module.activity.tvapp;

import android.os.AsyncTask;
import android.view.View;

import com.letv.dpkk.module.tvapp.TvAppSearchClient;
import com.letv.dpkk.module.entity.app.TvAppSoftware;
import com.letv.media.util.LogUtil;

import java.util.List;

class SearchTask extends AsyncTask<String, Void, List<TvAppSoftware>> {
	boolean searching = false;
	final LetvAppSearchActivity activity;

	SearchTask(LetvAppSearchActivity activity) {
		this.activity = activity;
	}

	/**
	 * History is saved before querying, so a keyword is recorded even if the search fails.
	 */
	protected List<TvAppSoftware> runSearch(String... input) {
		searching = true;
		activity.saveSearchHistory(input[0]);
		return TvAppSearchClient.searchApps(input[0]);
	}

	/**
	 * A null list (no answer from the store) shows as no results. Results are shown only if the result
	 * list is still visible, so late results are dropped once the user is back on history.
	 */
	protected void onSearchDone(List<TvAppSoftware> apps) {
		LogUtil.errorWithTag("LetvAppSearchActivity", "search " + (apps == null ? 0 : apps.size()));
		searching = false;
		if (activity.resultList.getVisibility() == View.VISIBLE){
			activity.resultAdapter.setData(apps, false);
		}
	}

	public boolean isSearching() {
		return searching;
	}

	@Override
	protected List<TvAppSoftware> doInBackground(String... params) {
		return runSearch(params);
	}

	@Override
	protected void onPostExecute(List<TvAppSoftware> apps) {
		onSearchDone(apps);
	}
}
