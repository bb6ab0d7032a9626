/*
 * Talks to the connected TV's local HTTP service to list, start and uninstall apps, and sends
 * installs through InstallTask. Each URL is a template whose $ip and $port buildUrl fills from the
 * connected device, caching that address in static fields until the device id changes or the
 * address comes back empty. fetchAppList starts an AppListTask, whose result lands in appList and
 * whose end is announced by an INIT_FINISH_ACTION broadcast; installApp marks the package pending
 * in AppRegistry and runs InstallTask on a three-thread pool. All state is static and shared by
 * every caller.
 */
package com.letv.dpkk.module.tvapp;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.letv.LetvApplication;
import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.EngineController;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.dpkk.module.entity.app.AppRegistry;
import com.letv.dpkk.module.entity.app.TvAppInfo;
import com.letv.dpkk.module.entity.app.TvAppSoftware;
import com.letv.media.util.JNIUtil;
import com.letv.media.util.LogUtil;
import com.letv.media.util.NetworkTypeUtil;
import com.letv.media.util.TipType;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.tsz.afinal.FinalHttp;

/**
 * 电视应用接口封装。 1、安装应用 2、删除应用 3、启动应用 4、请求应用列表。
 * 
 */
public class TvAppClient {

	private static final String TAG = "TvAppClient";

	/**
	 * Package-visible so AppListTask can replace it; null until a fetch returns a non-null list.
	 */
	static List<TvAppInfo> appList;
	
	/**
	 * Only the latest fetch is tracked; fetchAppList cancels the previous task before starting
	 * another.
	 */
	private static AppListTask listTask;

	private static InstallTask installTask;
	
	/** 初始化完成后的 Action */
	public static final String INIT_FINISH_ACTION = "com.dpkk.tvapp.init.FINISH";

	public static final String STATUS_DONE = "done";
	
	public static final String STATUS_ERROR = "error";
	
	public static final String EXTRA_MESSAGE = "message";
	
	private static FinalHttp httpClient;

	/** requestSync runs on worker threads; its toast is shown on the main thread. */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	
	static {
		httpClient = new FinalHttp();
		httpClient.configTimeout(30000);
		httpClient.configCharset("UTF-8");
	};
	
	/**
	 * Three workers, so up to three installs run at once and later ones queue.
	 */
	private static Executor threadPool = Executors.newFixedThreadPool(3);

	public static List<TvAppInfo> getAppList() {
		return appList;
	}

	/**
	 * Cached address of the device held in device, refreshed only by buildUrl.
	 */
	private static String remoteIp, remotePort;

	private static DeviceData device;

	private static String buildUrl(String url) {
		String builtUrl = "";
		DeviceData current = EngineController.getInstance().getDeviceData();
		// Returns an empty URL when unconnected or when there is no current device; fetchAppList
		// reports that as STATUS_ERROR.
		if (EngineController.getInstance().isInConnectionState(ConnectionState.UN_CONNECTED) || current == null)
			return builtUrl;
		// 设备变化或地址缺失时重新向 JNI 查询 ip 与端口
		if (device == null || device.deviceId == null || !device.deviceId.equals(current.deviceId)
				|| TextUtils.isEmpty(remoteIp) || TextUtils.isEmpty(remotePort)) {
			device = current;
			remotePort = JNIUtil.TvCtrlPointGetConnectedRemoteDevicePort(device.controlId);
			remoteIp = JNIUtil.TvCtrlPointGetConnectedRemoteDeviceIp(device.controlId);
		}
		// If JNI still gives no address, an empty URL is returned; the cached fields stay empty,
		// so the next call asks JNI again.
		if (TextUtils.isEmpty(remoteIp) || TextUtils.isEmpty(remotePort)) {
			LogUtil.debugWithTag(TAG, "jni error  get null result  ctrl :" + device + "' ip '" + remoteIp + "'  port '"
					+ remotePort);
		} else {
			// Plain text replace of every $ip and $port; with port 8080 the suffix
			// :$port/GetAppList becomes :8080/GetAppList.
			builtUrl = url.replace("$ip", remoteIp).replace("$port", remotePort);
		}
		return builtUrl;
	}

	public static String requestSync(String url) {
		String result = null;
		int type = NetworkTypeUtil.getNetworkType(LetvApplication.getInstance());
		// With network type -1 no request is sent and null is returned; the tip is posted to the
		// main thread because this runs on worker threads such as AppListTask's.
		if (type == -1) {
			mainHandler.post(() -> TipType.INVALID.show(LetvApplication.getInstance(), "请检查网络链接"));
		} else {
			LogUtil.debugWithTag(TAG, url);
			result = String.valueOf(httpClient.getSync(url.trim()));
		}
		return result;
	}
	
	public static void requestAsync(String url) {
		int type = NetworkTypeUtil.getNetworkType(LetvApplication.getInstance());
		if (type == -1) {
			// Unlike requestSync, the tip is shown on the calling thread without posting.
			TipType.INVALID.show(LetvApplication.getInstance(), "请检查网络链接");
		} else {
			LogUtil.debugWithTag(TAG, url);
			// The null callback means the reply is not handed back to any caller.
			httpClient.get(url.trim(), (net.tsz.afinal.http.AjaxCallBack) null);
		}
	}

	/**
	 * Callers in this package pass STATUS_DONE or STATUS_ERROR, sent under EXTRA_MESSAGE.
	 */
	static void sendFinishBroadcast(String message) {
		Intent intent = new Intent(INIT_FINISH_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		LetvApplication.getInstance().sendBroadcast(intent);
	}

	/**
	 * Synchronized, so two callers cannot both cancel and replace listTask at once; sends
	 * STATUS_ERROR at once when no URL can be built.
	 */
	public static synchronized void fetchAppList() {
		String url = "http://$ip:$port/GetAppList";
		url = buildUrl(url);
		if (TextUtils.isEmpty(url)) {
			sendFinishBroadcast(STATUS_ERROR);
		} else {
			if (listTask != null) 
				listTask.cancel(true);
			listTask = new AppListTask();
			listTask.execute(url);
		}
		
	}
	
	public static void startApp(String pkg) {
		String url = "http://$ip:$port/StartApp";
		url = buildUrl(url);
		// The package is URL-encoded so a name with reserved characters stays a single query
		// value.
		url = url + "?pkg=" + URLEncoder.encode(pkg);
		requestAsync(url);
	}

	public static void uninstallApp(String pkg) {
		String url = "http://$ip:$port/UninstallApp";
		url = buildUrl(url);
		url = url + "?pkg=" + URLEncoder.encode(pkg);
		requestAsync(url);
	}

	public static void installApp(TvAppSoftware tvApp) {
		// Marked pending before the task starts; InstallTask clears the mark when it finishes.
		AppRegistry.addPending(tvApp.getPackageName());
		installTask = new InstallTask();
		// Uses the shared pool rather than AsyncTask's default serial executor, so installs do not
		// wait behind list fetches.
		installTask.executeOnExecutor(threadPool, tvApp);
	}
	
	public static void releaseResources() {
	}
	
	public static synchronized void refreshAppList(boolean force) {
		List<TvAppInfo> appInfos = getAppList();
		// A missing or empty list triggers a fetch; otherwise only force does.
		boolean listInvalid = (appInfos == null || appInfos.isEmpty());
		if (listInvalid || force) {
			fetchAppList();
		}
	}
	
	/**
	 * 同步加载已安装应用信息列表。
	 */
	public static List<TvAppInfo> parseAppList(String url) {
		List<TvAppInfo> list = null;
		// Called from AppListTask's background step; a null or empty reply returns null.
		String jsonStr = requestSync(url);
		if (TextUtils.isEmpty(jsonStr)) {
			return list;
		}
		LogUtil.debugWithTag(TAG, jsonStr);
		Gson gson = new Gson();
		// Reads the reply as a JSON array of TvAppInfo through AppListTypeToken.
		list = gson.fromJson(jsonStr, new AppListTypeToken().getType());
		return list;
	}

}
