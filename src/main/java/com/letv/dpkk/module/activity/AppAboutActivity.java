/*
 * Shows the about screen with the app's version. The base class calls loadData before initViews,
 * so versionName is read from PackageManager before updateTexts writes the title and the "版本号："
 * line. A tap on the back button finishes the activity.
 */
package com.letv.dpkk.module.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.letv.dpkk.R;

/**
 * 关于界面
 * 
 */
public class AppAboutActivity extends LetvBaseActivity implements View.OnClickListener {

	private String versionName;

	private ImageButton backButton;

	private TextView titleView;

	private TextView versionView;

	/** 关于 */
	private static final String TITLE = "关于";

	private void updateTexts() {
		titleView.setText(TITLE);
		versionView.setText("版本号：" + versionName);
	}

	protected void bindBackButton() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.act_about);
		titleView = (TextView) findViewById(R.id.txt_title);
		versionView = (TextView) findViewById(R.id.tv_version);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		updateTexts();
	}

	@Override
	protected void loadData() {
		PackageManager pm = getPackageManager();
		try {
			// Flag 0 asks for no extra package details, since only versionName is read; a lookup
			// failure shows the localized unknown string instead.
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = getString(R.string.unknown);
		}
	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only btn_back is handled; clicks from any other view fall through and do nothing.
		switch (v.getId()) {
		// 返回
		case R.id.btn_back:
			finish();
			break;
		}
	}
}
