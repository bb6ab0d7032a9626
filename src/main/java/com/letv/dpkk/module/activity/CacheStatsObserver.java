/*
 * Receives package-size results from the platform's package stats callback and posts them to the
 * activity's handler, where CacheSizeRunnable updates the shown cache size. The succeeded flag is
 * not checked, so the stats are posted either way.
 */
package com.letv.dpkk.module.activity;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

class CacheStatsObserver extends IPackageStatsObserver.Stub {
	final SettingActivity settingActivity;

	CacheStatsObserver(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
		settingActivity.handler.postAtTime(new CacheSizeRunnable(this, pStats),
				2000);
	}
}
