/*
 * Update dialog driven by the UpdateMessage extra "updateInfo". It first shows the current version
 * and release note with retry and cancel buttons. Retry swaps in the progress layout and starts an
 * ApkDownloadThread; the ProgressHandler belongs to this activity. installApk hands apkFile to the
 * system installer through this app's FileProvider. When getInfo() is 2, cancel and skip are
 * disabled and greyed, and returning from the installer ends the process. Every key is consumed,
 * and onDestroy stops UpdateService.
 */
package com.letv.dpkk.module.activity;

import com.letv.dpkk.R;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.smartcontrol.module.entity.UpdateMessage;
import com.letv.dpkk.module.service.UpdateService;

import java.io.File;

public class UpdateDialogActivity extends Activity implements View.OnClickListener {
	private static final int CONNECT_TIMEOUT = 30000;
	private static final int READ_TIMEOUT = 30000;
	private static final int STATE_IDLE = 0;
	private static final int STATE_DOWNLOADING = 1;
	private static final int STATE_DONE = 2;
	private static final int STATE_FAILED = 3;
	private static final int ACTION_CANCEL = 0;
	private static final int ACTION_INSTALL = 1;
	private static final int ACTION_LATER = 2;

	UpdateMessage updateInfo;
	private TextView currentVersionText;
	private TextView newVersionText;
	private Button retryButton;
	private Button cancelButton;
	private Button skipButton;
	ProgressBar downloadProgress;
	TextView progressText;
	File apkFile;
	/**
	 * Set to true by cancel and skip, and to false by retry.
	 */
	boolean dismissed;
	Handler handler = new ProgressHandler(this);

	private void showProgressView() {
		setContentView(R.layout.update_progress_dialog);
		downloadProgress = (ProgressBar) findViewById(R.id.download_progress);
		progressText = (TextView) findViewById(R.id.download_progress_text);
		skipButton = (Button) findViewById(R.id.skip_update);
		skipButton.setOnClickListener(this);
		// The greyed text colour is rgb(139, 139, 139).
		if (updateInfo.getInfo() == 2) { // 强制升级
			skipButton.setEnabled(false);
			skipButton.setTextColor(Color.rgb(139, 139, 139));
		}
		startDownloadThread();
	}

	private void startDownloadThread() {
		new ApkDownloadThread(UpdateDialogActivity.this).start();
	}

	final void installApk() {
		// Does nothing when there is no downloaded file or the file does not exist.
		if ((this.apkFile == null) || (!this.apkFile.exists()))
			return;
		Intent i = new Intent("android.intent.action.VIEW");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The installer reads the package from the app's cache through its FileProvider.
		i.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".update", this.apkFile),
				"application/vnd.android.package-archive");
		// Lets the installer open the content URI, which it could not read otherwise.
		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Request code 0; onActivityResult does not check the code or the result.
		startActivityForResult(i, 0);
	}

	public void showUpdateView() {
		setContentView(R.layout.update_dialog);
		currentVersionText = (TextView) findViewById(R.id.current_version_text);
		newVersionText = (TextView) findViewById(R.id.new_version_text);
		retryButton = (Button) findViewById(R.id.update_retry_btn);
		cancelButton = (Button) findViewById(R.id.update_cancel_btn);
		// Each line is the resource label followed directly by the value.
		currentVersionText.setText(getResources().getText(R.string.update_version) + updateInfo.getVersion());
		newVersionText.setText(getResources().getText(R.string.update_info) + updateInfo.getNote());
		retryButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		if (updateInfo.getInfo() == 2) { // 强制升级
			cancelButton.setEnabled(false);
			cancelButton.setTextColor(Color.rgb(139, 139, 139));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result, including the user cancelling the installer, ends the process when getInfo()
		// is 2.
		if (updateInfo.getInfo() == 2)// 强制升级
			android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onClick(View v) {
		if (v == retryButton) {
			// The progress view, and with it the download, starts before dismissed is cleared.
			showProgressView();
			dismissed = false;
		} else if (v == cancelButton) {
			dismissed = true;
			finish();
		} else if (v == skipButton) {
			dismissed = true;
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra must be present; showUpdateView reads updateInfo at once.
		updateInfo = (UpdateMessage) getIntent().getExtras().get("updateInfo");
		showUpdateView();
	}

	@Override
	protected void onDestroy() {
		// Stops the service before super.onDestroy.
		stopService(new Intent(this, UpdateService.class));
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, back included, without calling super, so keys never close
		// the dialog.
		return true;
	}
}
