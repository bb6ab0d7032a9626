/*
 * Sends an install request for one app to the connected TV off the main thread, then clears its
 * pending mark on the main thread. The request is a JSON object with app name, APK URL and
 * package; under a UPnP connection it goes through the native control action, otherwise through
 * ThreeScreenSendUtils as netty_app_recommend. Any exception is only logged, and the task returns
 * its input app in every case, so onInstallFinished always gets an app whose pending mark it can
 * clear.
 */
package com.letv.dpkk.module.tvapp;

import android.os.AsyncTask;

import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.InstanceType;
import com.letv.smartcontrol.module.datasend.ThreeScreenSendUtils;
import com.letv.dpkk.module.entity.app.AppRegistry;
import com.letv.dpkk.module.entity.app.TvAppSoftware;
import com.letv.media.util.JNIUtil;
import com.letv.media.util.LogUtil;

import org.json.JSONObject;

public class InstallTask extends AsyncTask<TvAppSoftware, TvAppSoftware, TvAppSoftware> {

	protected TvAppSoftware installInBackground(TvAppSoftware... apps) {
		TvAppSoftware tvApp = apps[0];
		try {
			LogUtil.debugWithTag("TvAppClient", "install " + tvApp.toString());
			JSONObject obj = new JSONObject();
			obj.put("app_name", tvApp.getName());
			obj.put("apk_url", tvApp.getUrl());
			obj.put("apk_package", tvApp.getPackageName());
			if (EngineController.getInstance().isInstanceType(InstanceType.UPNP_Instance)) {
				// Under UPnP with no device id nothing is sent, yet the task still completes
				// normally.
				if (EngineController.getInstance().getDeviceData().deviceId != null) {
					LogUtil.debugWithTag("TvAppClient", "install use upnp");
					JNIUtil.TvSendCtrolActionWithParam(EngineController.getInstance().getDeviceData().deviceId, "install_package", "InstallId", obj.toString());
				}
			} else {
				LogUtil.debugWithTag("TvAppClient", "install use other");
				ThreeScreenSendUtils.sendNetVideoData("netty_app_recommend", obj.toString(), EngineController
						.getInstance().getDeviceData());
			}
		} catch (Exception e) {
			LogUtil.debug(" apk install error " + e.getMessage());
		}
		return apps[0];
	}

	/**
	 * Runs on the main thread, whether or not the request was sent: the app is no longer pending.
	 */
	protected void onInstallFinished(TvAppSoftware result) {
		// Removes the pending mark that TvAppClient.installApp set, before listeners are notified.
		AppRegistry.removePending(result.getPackageName());
		AppRegistry.notifyListeners(result);
	}

	@Override
	protected TvAppSoftware doInBackground(TvAppSoftware... params) {
		return installInBackground(params);
	}

	@Override
	protected void onPostExecute(TvAppSoftware result) {
		onInstallFinished(result);
	}
}
