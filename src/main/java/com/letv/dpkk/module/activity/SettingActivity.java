/*
 * Settings screen built on LetvBaseActivity's hooks: initViews builds the views, loadData requests
 * the cache size, and setListeners wires the items to onClick. The update item restarts
 * UpdateService in non-silent mode, the clear item runs a CacheClearTask, about and help open
 * their activities, and back finishes. The app's cache size is requested through the hidden
 * PackageManager.getPackageSizeInfo, and the answer arrives later at a CacheStatsObserver. An
 * update indicator is the right-hand compound drawable of the update item's first child.
 */
package com.letv.dpkk.module.activity;

import com.letv.dpkk.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.letv.dpkk.config.AppConstants;
import com.letv.dpkk.module.service.UpdateService;
import com.letv.media.util.AppPreferences;
import com.letv.media.util.LogUtil;

import java.io.File;
import java.lang.reflect.Method;

public class SettingActivity extends LetvBaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private RelativeLayout clearCacheItem;
	private RelativeLayout aboutItem;
	private RelativeLayout helpItem;
	String cacheSize;
	TextView versionText;
	RelativeLayout updateItem;
	private ToggleButton shakeToggle;
	Handler handler = new Handler();

	/**
	 * Only plain files are deleted; each directory is emptied but left in place.
	 */
	void deleteRecursive(File file) {
		if (file.isDirectory()) {
			for (File f : file.listFiles()) {
				deleteRecursive(f);
			}
		} else {
			file.delete();
		}
	}

	private void openActivity(Class<?> clazz) {
		startActivity(new Intent(this, clazz));
	}

	final void calculateCacheSize() {
		PackageManager pm = getPackageManager();

		// Matches the hidden method's signature (String, IPackageStatsObserver). If the lookup or
		// the call fails, the exception is printed and no size is reported.
		Class<?>[] types = new Class[] { String.class, IPackageStatsObserver.class };

		// getPackageSizeInfo is hidden, so it is looked up by reflection
		try {
			Method getPackageSizeInfoMethod = pm.getClass().getMethod("getPackageSizeInfo", types);
			getPackageSizeInfoMethod.invoke(pm, new Object[] { getPackageName(), new CacheStatsObserver(this) });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void restartUpdateService() {
		// Cleared before the restart, so the newly started service sees this static set to false.
		UpdateService.isSilent = false;
		Intent service = new Intent(this, UpdateService.class);
		// Stopping before starting makes the service start afresh even if it is already running.
		stopService(service);
		startService(service);
		// ButtonEnableRunnable runs 5000 ms (5 s) after the restart.
		handler.postDelayed(new ButtonEnableRunnable(this), 5000);
	}

	private void clearCache() {
		new CacheClearTask(this).execute(new Void[0]);
	}

	public void showUpdateIndicator() {
		// Expects the update item's first child to be a TextView.
		TextView textView = (TextView) updateItem.getChildAt(0);
		Drawable drawable = getResources().getDrawable(R.drawable.update_notice);
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
		// first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// Keeps the existing left drawable, puts the indicator on the right and clears the top and
		// bottom.
		textView.setCompoundDrawables(textView.getCompoundDrawables()[0],//
				null, //
				drawable, null);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.setting_activity);

		versionText = (TextView) findViewById(R.id.app_version);
		clearCacheItem = (RelativeLayout) findViewById(R.id.setting_item_clear);
		updateItem = (RelativeLayout) findViewById(R.id.setting_item_update);
		aboutItem = (RelativeLayout) findViewById(R.id.setting_item_about);
		backButton = (ImageButton) findViewById(R.id.btn_left);
		helpItem = (RelativeLayout) findViewById(R.id.setting_item_help);
		shakeToggle = (ToggleButton) findViewById(R.id.isshake);
		shakeToggle.setChecked(AppConstants.shakeEnabled);
		// Whether the indicator shows depends only on LetvControlPanel.updateAvailable at view
		// creation.
		if (LetvControlPanel.updateAvailable)
			showUpdateIndicator();
		else
			hideUpdateIndicator();
	}

	@Override
	protected void loadData() {
		calculateCacheSize();
	}

	@Override
	protected void setListeners() {
		aboutItem.setOnClickListener(this);
		backButton.setOnClickListener(this);
		clearCacheItem.setOnClickListener(this);
		updateItem.setOnClickListener(this);
		helpItem.setOnClickListener(this);
		LogUtil.debugWithTag("LHL", "isShake = " + AppPreferences.getInstance(SettingActivity.this).isShake());
		shakeToggle.setOnCheckedChangeListener(new ShakeSwitchListener(this));
	}

	public void hideUpdateIndicator() {
		try {
			TextView textView = (TextView) updateItem.getChildAt(0);
			// Removes only the right drawable and keeps the left one; any exception is printed and
			// the view is left as it was.
			textView.setCompoundDrawables(textView.getCompoundDrawables()[0], null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.setting_item_update:
			restartUpdateService();
			break;
		case R.id.setting_item_clear:
			clearCache();
			break;
		case R.id.setting_item_about:
			openActivity(AppAboutActivity.class);
			break;
		case R.id.btn_left:
			finish();
			break;
		case R.id.title_back:
			finish();
			break;
		case R.id.setting_item_help:
			openActivity(HelpActivity.class);
			break;
		}
	}
}
