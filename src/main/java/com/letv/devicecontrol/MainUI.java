/*
 * Splash activity: it shows the logo layout, loads the native libraries, listens for update
 * broadcasts and starts UpdateService. It then posts OpenControlPanelTask to open the control
 * panel once the splash time has passed. The application context is kept in a static field that
 * OpenControlPanelTask reads.
 */
package com.letv.devicecontrol;

import com.letv.dpkk.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.letv.dpkk.module.service.UpdateService;
import com.letv.media.util.JNIUtil;

public class MainUI extends CoreServiceActivity {
	private static final String LOG_TAG = "MainUI";
	static Context appContext;
	/**
	 * The splash lasts splashSeconds seconds.
	 */
	public final int splashSeconds = 2;
	/**
	 * Set to true by UpdateReceiver and never reset in this class.
	 */
	public static boolean updateReceived = false;

	private BroadcastReceiver updateReceiver = new UpdateReceiver(this);

	@Override
	protected void onCoreServiceBound(CoreService boundService) {

	}

	@Override
	protected void onCoreServiceUnbound(CoreService boundService) {

	}

	@Override
	public void onCoreStateChanged() {


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		long startTime = System.currentTimeMillis();

		this.setContentView(R.layout.logo_screen);
		JNIUtil.loadNativeLibraries();
		this.registerReceiver(updateReceiver, new IntentFilter(
				"com.letv.smartControl.ACTION_UPDATE"));
		this.startUpdateService();
		// This must be set before the delayed task runs, because OpenControlPanelTask builds its
		// intent from it.
		appContext = this.getApplicationContext();
		long endTime = System.currentTimeMillis();
		long costTime = endTime - startTime;
		Handler handler = new Handler();
		OpenControlPanelTask openControlPanelTask = new OpenControlPanelTask(
				this);
		// The time already spent in onCreate is subtracted: 300 ms of setup gives a 1700 ms delay,
		// so the splash still lasts about 2 seconds.
		long delay = splashSeconds * 1000 - costTime;
		handler.postDelayed(openControlPanelTask, delay);
	}

	private void startUpdateService() {
		Intent service = new Intent(this, UpdateService.class);
		this.startService(service);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(updateReceiver);
	}

	public static Context getAppContext() {
		return appContext;
	}

}
