/*
 * Downloads the package at activity.updateInfo's URL over HTTP into a "letv" folder under the
 * activity's cache directory, and reports to activity.handler as it goes. Message 0 carries the
 * content length. Message 1 carries the bytes so far and the length. Message 2 means a non-200
 * reply, and 3 means an I/O error or unmounted external storage. The copy loop polls
 * activity.dismissed, so closing the dialog stops it. A completed copy runs installApk and
 * returns; every other path finishes the activity.
 */
package com.letv.dpkk.module.activity;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadThread extends Thread {
	final UpdateDialogActivity activity;

	ApkDownloadThread(UpdateDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			// The app's own cache: no other app can swap the package before it is installed.
			String filePath = activity.getCacheDir()
					+ File.separator + "letv" + File.separator;
			File file = new File(filePath);
			if (!file.exists()) {
				file.mkdirs();
			}
			HttpURLConnection conn = null;
			try {
				URL url = new URL(activity.updateInfo.getUrl());
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				InputStream input = conn.getInputStream();
				if (conn.getResponseCode() == 200) {
					// getContentLength gives -1 when the server sends no length, so arg2 of
					// messages 0 and 1 can be -1.
					int length = conn.getContentLength();
					// 0: download started
					activity.handler.sendMessage(activity.handler.obtainMessage(
							0, 0, length));
					activity.apkFile = new File(file,"tvControl.apk");
					FileOutputStream os = new FileOutputStream(
							activity.apkFile);
					byte[] buffer = new byte[2048];
					int offset = 0;
					int read = 0;
					while (((read = input.read(buffer, 0, buffer.length)) != -1)
							&& !activity.dismissed) {
						os.write(buffer, 0, read);
						// After three full 2048-byte reads, offset is 6144, which message 1
						// carries as arg1.
						offset += read;
						// 1: progress update
						activity.handler.sendMessage(activity.handler.obtainMessage(
								1, offset, length));
					}
					input.close();
					os.close();
					// A loop ended by dismissed leaves a partial file, so it is deleted instead of
					// installed.
					if (activity.dismissed) {
						activity.apkFile.delete();
					} else {
						activity.installApk();
						// Returning here skips activity.finish() below, so a successful install
						// step leaves the activity open.
						return;
					}
				} else {
					activity.handler
							.sendEmptyMessage(2);
				}
			} catch (IOException e) {
				e.printStackTrace();
				activity.handler.sendEmptyMessage(3);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		} else {
			activity.handler.sendEmptyMessage(3);
		}
		activity.finish();
	}
}
