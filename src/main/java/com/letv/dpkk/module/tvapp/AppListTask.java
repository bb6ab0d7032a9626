/*
 * Fetches the installed-app list off the main thread and, back on it, stores the result in
 * TvAppClient.appList, then broadcasts STATUS_DONE. The broadcast goes out even when the fetch
 * returned null; the previous list is then only emptied, not replaced.
 */
package com.letv.dpkk.module.tvapp;

import android.os.AsyncTask;

import com.letv.dpkk.module.entity.app.TvAppInfo;

import java.util.List;

public class AppListTask extends AsyncTask<String, List<TvAppInfo>, List<TvAppInfo>> {

	protected List<TvAppInfo> loadAppList(String... params) {
		return TvAppClient.parseAppList(params[0]);
	}

	protected void deliverAppList(List<TvAppInfo> result) {
		List<TvAppInfo> appInfos = TvAppClient.appList;
		if (appInfos != null) {
			appInfos.clear();
		}
		if (result != null) {
			TvAppClient.appList = result;
		}
		super.onPostExecute(result);
		TvAppClient.sendFinishBroadcast(TvAppClient.STATUS_DONE);
	}

	@Override
	protected List<TvAppInfo> doInBackground(String... params) {
		return loadAppList(params);
	}

	@Override
	protected void onPostExecute(List<TvAppInfo> result) {
		deliverAppList(result);
	}
}
