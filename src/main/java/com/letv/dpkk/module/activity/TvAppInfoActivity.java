/*
 * Detail page for one TvAppSoftware, passed in by launch as the parcelable extra "appinfo".
 * onCreate registers the page with AppRegistry as an InstallListener, binds the views and fills
 * them. The icon and up to four screenshots load through NetImageLoadTask on a four-thread pool.
 * The install button is disabled while AppRegistry reports the package as pending or after it is
 * tapped, and onInstalled enables it again when the same package is reported. onDestroy removes
 * the listener and shuts the pool down.
 */
package com.letv.dpkk.module.activity;

import com.letv.dpkk.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.dpkk.module.entity.app.AppRegistry;
import com.letv.dpkk.module.entity.app.TvAppSoftware;
import com.letv.dpkk.module.tvapp.InstallListener;
import com.letv.dpkk.module.tvapp.TvAppClient;
import com.letv.media.util.NetImageLoadTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TvAppInfoActivity extends Activity implements View.OnClickListener, InstallListener {

	private static final String TAG = "TvAppInfoActivity";
	private static final String EXTRA_APP_INFO = "appinfo";
	/**
	 * Screenshots are indexed by getExtraPaths() position, so only the first four paths are shown.
	 */
	private ImageView[] screenshots = new ImageView[4];
	private TextView labelView;
	private ImageView iconView;
	private TextView descriptionView;
	private TextView versionView;
	private TextView detailView;
	private Button installButton;
	private TvAppSoftware software;
	/**
	 * Four threads serve up to five image tasks (the icon plus four screenshots), so one may wait.
	 * shutdown still lets queued tasks run.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(4);

	@SuppressWarnings("unchecked")
	private <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	private void setupBackButton() {
		View view = findView(R.id.btn_left);
		view.setBackgroundResource(R.drawable.base_back_btn_new);
		view.setOnClickListener(this);
	}

	public static void launch(Context context, TvAppSoftware software) {
		Intent i = new Intent(context, TvAppInfoActivity.class);
		// onCreate reads this back with getParcelableExtra.
		i.putExtra(EXTRA_APP_INFO, software);
		context.startActivity(i);
	}

	private void setDetailText(String detail) {
		String mainDetail = getString(R.string.tv_app_detail_label);
		// Produces "label : detail" and colours only the label black; with a label of "Detail",
		// characters 0 to 6 are black.
		detail = mainDetail + " : " + detail;
		SpannableString spannableDetailString = new SpannableString(detail);
		spannableDetailString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, mainDetail.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		detailView.setText(spannableDetailString);
	}

	private void populateViews() {

		labelView.setText(getString(R.string.tv_app_info_label));
		NetImageLoadTask task;

		task = new NetImageLoadTask(this, iconView);
		// The icon task gets the start intent string and the package name as its two parameters.
		String[] params = { software.getStartIntent(), software.getPackageName() };
		task.executeOnExecutor(executor, params);

		String[] paths = software.getExtraPaths();
		// Stops at whichever runs out first: 6 paths give 4 tasks, while 2 paths leave screenshots
		// 2 and 3 empty. Cache keys take the form "<package>_<index>".
		for (int i = 0; i < paths.length && i < screenshots.length; i++) {
			task = new NetImageLoadTask(this, screenshots[i]);
			String[] imageParams = { paths[i], software.getPackageName() + "_" + i };
			task.executeOnExecutor(executor, imageParams);
		}
		descriptionView.setText(software.getName());
		versionView.setText(software.getVersion());
		if (AppRegistry.isPending(software.getPackageName())) {
			installButton.setEnabled(false);
		}
		installButton.setOnClickListener(this);
		setDetailText(software.getDescription());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tv_app_info);
		software = getIntent().getParcelableExtra(EXTRA_APP_INFO);
		// Registered before populateViews; removed in onBackPressed and, however the page closes, in
		// onDestroy.
		AppRegistry.addListener(this);
		bindViews();
		setupBackButton();
		populateViews();
	}

	private void bindViews() {
		labelView = findView(R.id.text_title);
		screenshots[0] = findView(R.id.screenshot0);
		screenshots[1] = findView(R.id.screenshot1);
		screenshots[2] = findView(R.id.screenshot2);
		screenshots[3] = findView(R.id.screenshot3);
		installButton = findView(R.id.install_tv_app);
		detailView = findView(R.id.app_desc);
		iconView = findView(R.id.app_info_icon);
		descriptionView = findView(R.id.app_info_title);
		versionView = findView(R.id.app_info_version_text);
	}

	@Override
	public void onInstalled(TvAppSoftware installed) {
		// Reports for other packages are ignored.
		if (software.getPackageName().equals(installed.getPackageName())) {
			installButton.setEnabled(true);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppRegistry.removeListener(this);
		executor.shutdown();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppRegistry.removeListener(this);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.install_tv_app:
			// Disabled at once, so a second tap cannot send another install request.
			view.setEnabled(false);
			TvAppClient.installApp(software);
			break;

		case R.id.btn_left:
			// Goes through onBackPressed so the listener is removed there as well.
			onBackPressed();
			break;

		case R.id.title_img_right:
			finish();
			break;
		}
	}
}
