/*
 * Takes the package stats handed over by CacheStatsObserver and formats their cache byte count. It
 * stores that string in the setting activity's cacheSize and then shows it in versionText.
 */
package com.letv.dpkk.module.activity;

import android.content.pm.PackageStats;
import android.text.format.Formatter;

import com.letv.LetvApplication;

class CacheSizeRunnable implements Runnable {
	final CacheStatsObserver observer;
	private final PackageStats stats;

	CacheSizeRunnable(CacheStatsObserver cacheStatsObserver,
			PackageStats pStats) {
		this.observer = cacheStatsObserver;
		this.stats = pStats;
	}

	@Override
	public void run() {
		try {
			String size = Formatter.formatFileSize(LetvApplication.getInstance(), stats.cacheSize);
			// cacheSize is the string that CacheClearTask compares with the formatted zero size to
			// decide whether to delete anything.
			observer.settingActivity.cacheSize = size;
			observer.settingActivity.versionText.setText(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
