/*
 * onCreate sets the static instance, so getInstance and getContext give null before it runs. It
 * then fills AppConstants from the display metrics and the saved preferences and passes the WiFi
 * address to EngineController.
 */
package com.letv;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.letv.dpkk.config.AppConstants;
import com.letv.dpkk.module.EngineController;
import com.letv.media.util.AppPreferences;

/**
 * The application object: the one context that code without a context of its own uses, and the
 * keeper of the phone's WiFi address that the phone's media server is reached by.
 */
public class LetvApplication extends Application {

	private static LetvApplication instance;

	public static LetvApplication getInstance() {
		return instance;
	}

	public static Context getContext() {
		return instance == null ? null : instance.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that code called later in onCreate can already use getContext.
		instance = this;
		// The screen width: the list adapters size their cards and icons from it.
		AppConstants.screenWidth = getResources().getDisplayMetrics().widthPixels;
		// The shake switch as the settings screen last saved it.
		AppConstants.shakeEnabled = AppPreferences.getInstance(this).isShake();
		onNetworkChanged();
	}

	/** Called when the WiFi network changes: the phone's address is the base of the URLs it serves. */
	public void onNetworkChanged() {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		// getIpAddress gives 0 when not connected; the previous base path is then left as it was.
		int ip = info == null ? 0 : info.getIpAddress();
		if (ip != 0) {
			EngineController.setBasePath((ip & 0xff) + "." + ((ip >> 8) & 0xff) + "."
					+ ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff));
		}
	}
}
