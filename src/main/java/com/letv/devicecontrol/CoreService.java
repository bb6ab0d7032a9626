/*
 * Android service that tracks the network type, runs device discovery on a background thread,
 * reconnects to the last saved device and saves it again on exit. onCreate registers a
 * NetworkStateReceiver. When the engine is in UPnP mode, it starts a search with a
 * ReconnectCallback if a device is stored, or with a LaunchSearchCallback if not. Search results
 * and connection steps arrive on a SearchHandler, which calls the current searchCallback and walks
 * MSG_CONNECTING on to MSG_CONNECTED. The searchCallback, searchHandler, searchEnabled and
 * reconnecting fields are shared with that handler, the receiver and the callbacks in this
 * package.
 */
package com.letv.devicecontrol;

import com.letv.dpkk.R;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import com.letv.connect.RemoteVoiceClient;
import com.letv.dpkk.module.BroadcastDiscoveryTask;
import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.InstanceType;
import com.letv.dpkk.module.activity.DeviceFind_Act;
import com.letv.dpkk.module.fragments.more.Letv_DeviceFinder;
import com.letv.playback.module.database.DatabaseHelper;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.media.util.JNIUtil;
import com.letv.media.util.LogUtil;
import com.letv.media.util.TipType;

public class CoreService extends Service implements SearchController {
	private static final String LOG_TAG = "CoreService";
	private static final String PREFS_NAME = "CoreServicePrefs";
	private static final String KEY_DISPLAY_NAME = "display_name";
	private static final String KEY_DEVICE_NAME = "device_name";
	private static final String KEY_DEVICE_UUID = "device_uuid";
	private static final String KEY_DEVICE_UDN = "device_udn";
	/**
	 * A device read from empty preferences gets these placeholder values, and EMPTY_DEVICE carries
	 * the same name and uuid for the compareTo checks.
	 */
	private static final String DEFAULT_UUID = "#UUID";
	private static final String DEFAULT_NAME = "#NAME";

	/**
	 * Connection message codes handled by SearchHandler; only MSG_FAILED is public, while the
	 * others are package-private.
	 */
	public static final int MSG_FAILED = 10000;
	static final int MSG_CONNECTED = 10001;
	static final int MSG_CONNECTING = 10002;
	static final int MSG_STATE_CHANGED = 10003;
	
	/**
	 * Sentinel for "no device", checked with compareTo; its name and uuid are set once in the
	 * static block below.
	 */
	public static final DeviceData EMPTY_DEVICE = new DeviceData();
	static {
		EMPTY_DEVICE.deviceName = DEFAULT_NAME;
		EMPTY_DEVICE.uuid = DEFAULT_UUID;
	}

	Context appContext;
	/**
	 * Last detected network type; it stays INVALID until refreshNetworkState or updateNetworkType
	 * runs.
	 */
	protected NetworkType networkType = NetworkType.INVALID;
	private BroadcastDiscoveryTask searchTask;
	private Thread searchThread;
	/**
	 * ReconnectCallback clears this once it finds the stored device, and SearchHandler sets it
	 * again on timeout, failure or connect. refreshNetworkState and NetworkStateReceiver switch
	 * engine modes only while it is true.
	 */
	boolean searchEnabled = true;
	/**
	 * 如果正在重连，则该标记为true
	 * 此时如果连接成功，则将连接记录标记为2（重新连接），否则为1（主动连接）
	 */
	boolean reconnecting = false;

	private RemoteVoiceClient connectionManager;
	private NetworkStateReceiver networkReceiver = new NetworkStateReceiver(
			this);
	private CoreConnectionListener connectionListener = new CoreConnectionListener(
			this);

	/**
	 * Current receiver of search events; each startSearch replaces it, and clearSearchCallback can
	 * remove it.
	 */
	SearchCallback searchCallback;
	/**
	 * Created lazily by startSearch or connectDevice, or replaced on a type-1 connect. It is null
	 * until then, so code that posts to it checks it first.
	 */
	SearchHandler searchHandler;

	/**
	 * Returns the device written by saveDeviceToPrefs, or null when the stored values compare
	 * equal to EMPTY_DEVICE.
	 */
	public static DeviceData loadStoredDevice(Context context)
	{
		SharedPreferences pref = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		DeviceData device = readDevice(pref);
		if (null != device)
			LogUtil.infoWithTag(LOG_TAG,
					"load stored device is " + device.displayName);
		return device;
	}

	/**
	 * Missing keys fall back to the placeholder defaults. valid is set to true, and then the
	 * result becomes null if the device equals EMPTY_DEVICE, so callers get either a device marked
	 * valid or null.
	 */
	private static DeviceData readDevice(SharedPreferences pref) {
		DeviceData device = new DeviceData();
		device.deviceName = pref.getString(KEY_DEVICE_NAME, DEFAULT_NAME);
		device.displayName = pref.getString(KEY_DISPLAY_NAME, "##");
		device.uuid = pref.getString(KEY_DEVICE_UUID, DEFAULT_UUID);
		device.udn = pref.getString(KEY_DEVICE_UDN, DEFAULT_UUID);
		device.upnp();
		device.valid = true;
		if (EMPTY_DEVICE.compareTo(device) == 0) {
			device.valid = false;
			device = null;
		}
		return device;
	}

	/**
	 * 记录登录时间
	 * @param type 连接方式，主动/重新
	 */
	void saveLoginRecord(int type) {
		// Inserts one row into loginsTbl: the current time in milliseconds as text, the type
		// (SearchHandler passes 1 for a direct connect and 2 for a reconnect) and a fixed duration
		// of 3.
		ContentValues cv = new ContentValues();
		cv.put("at", Long.toString(System.currentTimeMillis()));
		cv.put("tp", type);
		cv.put("dur", 3);
		DatabaseHelper.getInstance(getApplicationContext()).insert(cv,
				"loginsTbl");
	}

	/**
	 * Wi-Fi takes precedence: a Wi-Fi link with an IP address gives WIFI even when mobile data is
	 * also up. Otherwise only a CONNECTED mobile network gives MOBILE. A missing
	 * ConnectivityManager or missing mobile info gives INVALID.
	 */
	private NetworkType detectNetworkType() {
		if (isWifiConnected()) {
			return NetworkType.WIFI;
		} else {
			ConnectivityManager conManager = (ConnectivityManager) this
					.getSystemService(CONNECTIVITY_SERVICE);
			if (conManager == null) {
				return NetworkType.INVALID;
			} else {
				NetworkInfo.State mobileState = null;
				NetworkInfo info = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (info != null) {
					mobileState = info.getState();
				}
				if (mobileState == NetworkInfo.State.CONNECTED) {
					return NetworkType.MOBILE;
				} else {
					return NetworkType.INVALID;
				}
			}
		}
	}

	/**
	 * The receiver is registered for login, power-off, refresh-device and both Wi-Fi actions, but
	 * NetworkStateReceiver acts only on power-off and Wi-Fi STATE_CHANGE.
	 */
	private void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter(
				"login_success");
		intentFilter.addAction("com.letv.smartControl.ACTION_POWER_OFF");
		intentFilter.addAction("com.letv.smartControl.ACTION_REFRESH_DEVICE");
		intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		intentFilter.addAction("android.net.wifi.STATE_CHANGE");
		this.registerReceiver(networkReceiver, intentFilter);
	}

	/**
	 * 打开设备搜索界面
	 */
	final void openDeviceFinder() {
		Intent intent = new Intent(appContext, DeviceFind_Act.class);
		// NEW_TASK is required because the activity is started from a Service context rather than
		// an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a new CoreBinder that wraps this same service.
		return new CoreBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		// The network state is read first, so the tip shown here and the engine instance type are
		// settled before the UPnP check below.
		refreshNetworkState();
		if (networkType == NetworkType.INVALID) {
			TipType.INVALID.show(this, null);
		} else if (networkType == NetworkType.MOBILE) {
			TipType.INVALID.show(this, getString(R.string.use_mobile_network_tips));
		}
		registerReceivers();
		if (EngineController.getInstance().isInstanceType(
				InstanceType.UPNP_Instance)) {
			DeviceData device = loadStoredDevice(appContext);
			EngineController.getInstance().setDeviceData(device);
			if (device != null && device.compareTo(EMPTY_DEVICE) != 0) {// 如果存在有效的原有连接，则重新连接，否则搜索；
				startSearch(new ReconnectCallback(this, device));
				// This is set after startSearch because startSearch clears it for any non-null
				// callback. SearchHandler then records the login as type 2.
				this.reconnecting = true;
			} else {
				startSearch(new LaunchSearchCallback(this));
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(networkReceiver);
		saveDeviceToPrefs(); // 退出之前先将连接的设备保存
		EngineController.closeUpnpDevices();
		// searchTask exists only after some startSearch got past the network check, so it may
		// still be null here.
		if (searchTask != null) {
			searchTask.stopSearch();
		}
		LogUtil.errorWithTag(LOG_TAG, "app退出！");
	}

	/**
	 * callBack after MSG_SERACH_START ,called from outSide
	 * 
	 * @param callback
	 */
	@Override
	public void startSearch(SearchCallback callback) {
		LogUtil.debugWithTag(LOG_TAG, "startBroadcast");
		this.searchCallback = callback;
		// Any non-null callback clears reconnecting, so a caller that wants a reconnect record
		// must set it after this call, as onCreate does.
		if (callback != null) {
			this.reconnecting = false;
		}
		// With no network, or with only mobile data, the callback stays stored but no search
		// thread starts.
		if (this.updateNetworkType() == NetworkType.INVALID || this.updateNetworkType() == NetworkType.MOBILE) {
			return;// 无网络连接或移动网络
		}
		if (searchHandler != null) {
			// Pending search-state messages from the previous run are dropped.
			searchHandler.removeMessages(Letv_DeviceFinder.DELAYED_MESSAGE);
		} else {
			searchHandler = new SearchHandler(this);
		}
		// One BroadcastDiscoveryTask serves the whole life of the service and is reused by each
		// new thread. It keeps the handler that was current when it was built.
		if (searchTask == null) {
			searchTask = new BroadcastDiscoveryTask(searchHandler);
		}
		if (searchThread == null) {
			searchThread = new Thread(searchTask);
			searchThread.setName("LETV_DEVICE_SEARCH");
			searchThread.start();
		} else {
			// The previous thread is joined for up to one second and its task is stopped; then the
			// same task runs on a fresh thread.
			stopSearch();
			searchThread = new Thread(searchTask);
			searchThread.setName("LETV_DEVICE_SEARCH");
			searchThread.start();
		}
	}

	@Override
	public void stopSearch() {
		// The join happens before the task is told to stop, so this call can block for up to one
		// second. searchThread is cleared either way.
		try {
			if (searchThread != null) {
				searchThread.join(1000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (searchTask != null) {
			searchTask.stopSearch();
		}
		searchThread = null;
	}

	/** Stops the device search for the finder that closes. */
	public void stop() {
		stopSearch();
	}

	/**
	 * a connection will be setted up between app and device.
	 */
	public void connectDevice() {
		// Runs only in UPnP mode with a device set that is not EMPTY_DEVICE; otherwise it returns
		// without posting anything.
		if (EngineController.getInstance().isInstanceType(
				InstanceType.UPNP_Instance)
				&& (EngineController.getInstance().getDeviceData() != null)) {
			DeviceData deviceData = EngineController.getInstance()
					.getDeviceData();
			if (deviceData.compareTo(CoreService.EMPTY_DEVICE) == 0) {
				return;
			}
			// A native result of -1 is reported as MSG_FAILED. Otherwise MSG_CONNECTING is posted,
			// which the handler carries on to connected; the handler is made here when no search
			// has made it yet.
			if (searchHandler == null) {
				searchHandler = new SearchHandler(this);
			}
			// The device's udn is passed with both flags false, and only a return of -1 counts as
			// failure.
			if (-1 == JNIUtil
					.TvUpnpSetDeviceSearchState(
							EngineController.getInstance().getDeviceData().udn,
							false, false)) {
				LogUtil.debugWithTag(LOG_TAG,
						" TvUpnpSetDeviceSearchState connect failed ");
				if (searchHandler != null) {
					searchHandler.sendEmptyMessage(MSG_FAILED);
				}
			} else {
				searchHandler.sendEmptyMessage(MSG_CONNECTING);
			}
		}
	}

	/**
	 * the device connection will be restarted
	 */
	public void restartConnection() {
		// While no RemoteVoiceClient is held, the connection is left alone; the network state is
		// refreshed in both cases.
		if (connectionManager != null) {
			connectionManager.disconnect();
			connectionManager.connect();
		}
		refreshNetworkState();
	}

	/**
	 * 读取网络变化状态
	 */
	public void refreshNetworkState() {
		// INVALID switches the engine to the no-network instance. WIFI switches it to DEFAULT and
		// then to UPNP, but only while auto-search is enabled. MOBILE leaves the instance type
		// unchanged.
		networkType = detectNetworkType();
		if (networkType == NetworkType.INVALID) {
			EngineController.getInstance().setInstanceType(
					InstanceType.NONETWORK_Instance);
		}
		if (networkType == NetworkType.WIFI) {
			if (searchEnabled) // 如果没有禁止搜索，则进行搜索
			{
				EngineController.getInstance().setInstanceType(
						InstanceType.DEFAULT_Instance);
				EngineController.getInstance().setInstanceType(
						InstanceType.UPNP_Instance);
			}
		}
	}

	/**
	 * Wi-Fi counts as connected only when it is enabled and the connection info reports a nonzero
	 * IP address; 0 means no address has been assigned.
	 */
	protected boolean isWifiConnected() {
		boolean connected = true;
		final WifiManager wifiMng = (WifiManager) this
				.getSystemService(Context.WIFI_SERVICE);
		if (!wifiMng.isWifiEnabled()) {
			return false;
		}
		final WifiInfo info = wifiMng.getConnectionInfo();
		if (info == null || info.getIpAddress() == 0) {
			connected = false;
		}
		return connected;
	}

	public RemoteVoiceClient getConnection() {
		return connectionManager;
	}
	
	/**
	 * Unlike refreshNetworkState, this records the type only and does not change the engine
	 * instance type.
	 */
	public NetworkType updateNetworkType(){
		networkType = detectNetworkType();
		return networkType;
	}

	public void disableAutoSearch() {
		searchEnabled = false;
	}

	/**
	 * Clears the field only if the given callback is still the current one, so an older caller
	 * cannot remove a newer search's callback.
	 */
	public void clearSearchCallback(SearchCallback callback) {
		if (this.searchCallback == callback) {
			this.searchCallback = null;
		}
	}

	public void enableAutoSearch() {
		searchEnabled = true;
	}

	/**
	 * Writes only in UPnP mode, with a device set and the engine reporting CONNECTED. A device
	 * that is invalid or equals EMPTY_DEVICE is written and then cleared, which leaves no stored
	 * keys.
	 */
	private boolean saveDeviceToPrefs() {
		if (EngineController.getInstance().isInstanceType(
				InstanceType.UPNP_Instance)) {
			DeviceData deviceData = EngineController.getInstance()
					.getDeviceData();
			if (deviceData != null
					&& EngineController.getInstance().isInConnectionState(
							ConnectionState.CONNECTED)) // 命令状态已确认连接成功
			{
				SharedPreferences pref = this.getSharedPreferences(PREFS_NAME,
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString(KEY_DEVICE_NAME, deviceData.deviceName);
				editor.putString(KEY_DISPLAY_NAME, deviceData.displayName);
				editor.putString(KEY_DEVICE_UUID, deviceData.uuid);
				editor.putString(KEY_DEVICE_UDN, deviceData.udn);
				editor.commit();
				if (!deviceData.valid
						|| deviceData.compareTo(CoreService.EMPTY_DEVICE) == 0) {
					editor.clear();
					editor.commit();
				}
			}
		}
		return false;
	}
}
