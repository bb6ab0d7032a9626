/*
 * Keeps engine-wide state in two layers. Static fields track whether the UPnP services are running
 * and the storage path; an instance returned by getInstance holds session details such as
 * identifiers, sockets, connection flags and the device list. startUpnp, UpnpCloseTask and
 * nextCounter all synchronize on startLock, so starting, stopping and counter updates never
 * overlap. BroadcastDiscoveryTask starts the engine through startUpnp, and closeUpnpDevices shuts
 * it down on a new thread.
 */
package com.letv.dpkk.module;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.smartcontrol.module.entity.DeviceList;
import com.letv.media.util.JNIUtil;
import com.letv.media.util.LogUtil;

import java.net.DatagramSocket;
import java.net.Socket;

public class EngineController {
	private String userId = "";
	private String macAddress = "";
	public Context context;
	public boolean enabled = true;
	private int mode;
	private int retryCount;

	/**
	 * Replaced by getInstance while its instanceType is DEFAULT_Instance.
	 */
	private static EngineController instance;
	private InstanceType instanceType = InstanceType.DEFAULT_Instance;
	private ConnectionState connectionState = ConnectionState.UN_CONNECTED;
	public DeviceData deviceData;
	private DeviceList deviceList = new DeviceList();
	private boolean connected = false;
	private boolean ready = false;
	private boolean busy = false;

	private String deviceId;
	private String appId;
	private String version;
	private String sessionId;
	private String name;
	private String channel;
	private String appKey;

	private static String basePath;// 存储路径

	private Socket socket;
	private DatagramSocket datagramSocket;

	private long counter = 0;

	private static final String TAG = "Engine";

	/**
	 * Becomes true only after a successful control-point start, and UpnpCloseTask resets it to
	 * false; isUpnpStarted reads it without taking startLock.
	 */
	static boolean upnpStarted = false;
	/**
	 * Shared by startUpnp, nextCounter and UpnpCloseTask.
	 */
	static Object startLock = new Object();

	public static void setBasePath(String basePath) {
		EngineController.basePath = basePath;
	}

	// 判断UPNP服务是否已经开启
	public static boolean isUpnpStarted() {
		return upnpStarted;
	}

	// 启动UPNP服务
	public static void startUpnp() {
		// Holding the lock keeps a start from overlapping a close running in UpnpCloseTask or
		// another start.
		synchronized (startLock) {
			if (!upnpStarted) {
				DlnaMrcp.nativeMrcpStart();
				// Only a control-point result of 0 marks UPnP as started; otherwise the next call
				// runs nativeMrcpStart again.
				int result = JNIUtil.TvCtrlPointStart();
				LogUtil.debugWithTag(TAG, "TvCtrlPointStart = " + result);
				if (result == 0)
					upnpStarted = true;
			} else
				LogUtil.errorWithTag(TAG, "UPNP 设备已经运行");
		}
	}

	// 关闭所有UPNP设备
	public static void closeUpnpDevices() {
		// Does nothing when UPnP is not marked as started; the shutdown itself runs on its own
		// thread.
		if (upnpStarted) {
			new Thread(new UpnpCloseTask()).start();
		}
	}

	// 获取存储路径
	public static String getBasePath() {
		return basePath;
	}

	public static synchronized EngineController getInstance() {
		if (instance == null)
			instance = new EngineController();
		// While the current object's type is DEFAULT_Instance, a fresh object with default fields
		// is built and returned; the same object is kept only after setInstanceType sets another
		// type on it.
		switch (instance.instanceType) {
		case DEFAULT_Instance:
			instance = new EngineController();
			break;
		default:
			break;
		}
		return instance;
	}

	public DeviceList getDeviceList() {
		return deviceList;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void init(Context context, String userID, String appKey,
			String channelType) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Appends "000" to the telephony device id; a null id becomes the string "null000" through
		// concatenation.
		this.deviceId = telephonyManager.getDeviceId() + "000";
		this.context = context;
		this.userId = userID;
		this.appKey = appKey;
		this.channel = channelType;
	}

	public void setConnectionState(ConnectionState connectionState) {
		this.connectionState = connectionState;
	}

	public void setInstanceType(InstanceType instanceType) {
		this.instanceType = instanceType;
	}

	public void setDeviceData(DeviceData deviceData) {
		this.deviceData = deviceData;
	}

	public void setDeviceList(DeviceList deviceList) {
		this.deviceList = deviceList;
	}

	public void setDatagramSocket(DatagramSocket datagramSocket) {
		this.datagramSocket = datagramSocket;
	}

	public void setSocket(Socket socket) {
		this.socket = socket;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public int getMode() {
		return mode;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public boolean isInConnectionState(ConnectionState connectionState) {
		return this.connectionState == connectionState;
	}

	public boolean isInstanceType(InstanceType instanceType) {
		return this.instanceType == instanceType;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getAppId() {
		return appId;
	}

	public void setVersion(String version) {
		this.version = version;

	}

	public void restartEngine() {
		// Clears the flags on the object that getInstance returns, not necessarily on this one.
		getInstance().setConnected(false);
		getInstance().setReady(false);
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setName(String name) {
		this.name = name;
	}

	public DeviceData getDeviceData() {
		return deviceData;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;

	}

	public String nextCounter() {
		synchronized (startLock) {
			// Pre-increment makes "1" the first value returned; startLock is held so that
			// concurrent callers get distinct values.
			return String.valueOf(++counter);
		}
	}

	public String getMacAddress() {
		return macAddress;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getUserId() {
		return userId;
	}

	public String getChannel() {
		return channel;
	}

	public String getVersion() {
		return version;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getName() {
		return name;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnected(InstanceType instanceType) {
		// Reads connectionState, which is separate from the connected flag set by setConnected.
		return isInstanceType(instanceType) && isInConnectionState(ConnectionState.CONNECTED);
	}

	public boolean isReady() {
		return ready;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public boolean isBusy() {
		return busy;
	}

	public String getSessionId() {
		return sessionId;
	}

	public DatagramSocket getDatagramSocket() {
		return datagramSocket;
	}

	public Socket getSocket() {
		return socket;
	}

}
