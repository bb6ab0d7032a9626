/*
 * Holds one app's launch intent string, version code and name, package name, icon URL and display
 * name as a plain mutable bean, and toString joins them all into one line.
 */
package com.letv.dpkk.module.entity.app;

public class TvAppInfo {

	private static final String TAG = "TvApp";
	private String startIntent;
	private int versionCode;
	private String versionName;
	private String packageName;
	private String iconUrl;
	private String appName;

	public String getStartIntent() {
		// Null until setStartIntent is called, since the class never fills it itself.
		return startIntent;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setStartIntent(String startIntent) {
		this.startIntent = startIntent;
	}

	/**
	 * Returns 0 until setVersionCode is called.
	 */
	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppName() {
		return appName;
	}

	@Override
	public String toString() {
		// The labels differ from the field names (startintent, pkgname, icn_url, appname), so
		// search output by these labels and not by the getter names.
		return "TvApp [startintent=" + startIntent + ", versionCode=" + versionCode
				+ ", versionName=" + versionName + ", pkgname=" + packageName + ", icn_url="
				+ iconUrl + ", " + "appname=" + appName + "]";
	}

}
