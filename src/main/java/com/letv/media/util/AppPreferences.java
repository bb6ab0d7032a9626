/*
 * Keeps the app's settings and login state in Android SharedPreferences. Nearly every value lives
 * in one private file, and the enter-control flag has a file of its own. getInstance must run once
 * before anything else, because it stores the context in a static field that both the static
 * getters and the instance methods read. Getters that check for a missing context fall back to
 * defaults, but the setters and several readers use the context directly. Every write goes through
 * an Editor and commit, so it has reached storage by the time the call returns.
 */
package com.letv.media.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

public class AppPreferences {

	/**
	 * File that holds every value here except the enter-control flag. Renaming it leaves earlier
	 * stored values unreachable.
	 */
	private static final String LOGIN_PREFS_NAME = "LetvloginPreferences";
	/**
	 * Separate file, used only by setEnterControl and isEnterControl.
	 */
	private static final String ENTER_PREFS_NAME = "enterPreferences";
	//登录时用户名
	private static final String KEY_LOGIN_NAME="loginName";
	//登录时用户密码
	private static final String KEY_LOGIN_PASSWORD="loginPassword";
	//登录时用户所选中设备
	private static final String KEY_LOGIN_DEVICE_NAME="loginDeviceName";
	//用户登录返回的token值
	private static final String KEY_TOKEN = "TOKEN";
	private static final String KEY_UPNP_DEVICE_NAME = "upnpDeviceName";
	private static final String KEY_UPNP_DEVICE_UUID = "upnpDeviceUuid";
	private static final String KEY_UPNP_DEVICE_VOLUME = "upnpDeviceVolume";
	private static final String KEY_IS_SHAKE = "isShake";
	private static final String KEY_IS_WIFI_DOWNLOAD = "isWiFiDownload";
	private static final String KEY_CONTROL_MODE = "control_mode";
	/**
	 * Flag that checkInstallReport sets to true the first time it runs.
	 */
	private static final String KEY_INSTALL_REPORT = "installReport";
	//是否由手机选择电视播放的内容
	private static final String KEY_SET_PLAY_BY_TV = "SetPlayByTv";

	/**
	 * Set by the constructor and null until getInstance first runs, which is why some getters test
	 * it before reading.
	 */
	private static Context sContext;
	private static AppPreferences sInstance;

	private AppPreferences(Context context) {
		sContext = context;
	}

	/**
	 * Only the first call builds the instance, so the context passed on any later call is ignored.
	 * Being synchronized keeps two first callers from each building one.
	 */
	public static synchronized AppPreferences getInstance(Context context) {
		if (null != sInstance) {
			return sInstance;
		}

		sInstance = new AppPreferences(context);
		return sInstance;
	}

	/**
	 * 获取upnp搜索到设备的名称，从SharedPreferences中获取
	 * */
	public static String getUpnpDeviceName() {
		// Without a context this returns an empty string, the same result as a name that was never
		// saved.
		if (null != sContext) {
			SharedPreferences preferences = sContext.getSharedPreferences(
					LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			return preferences.getString(KEY_UPNP_DEVICE_NAME, "");
		}
		return "";
	}
	
	/**
	 * 获取upnp搜索到设备的uuid，从SharedPreferences中获取
	 * */
	public static String getUpnpDeviceUuid() {
		if (null != sContext) {
			SharedPreferences preferences = sContext.getSharedPreferences(
					LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			return preferences.getString(KEY_UPNP_DEVICE_UUID, "");
		}
		return "";
	}
	
	/**
	 * 获取upnp搜索到设备的音量，从SharedPreferences中获取
	 * */
	public static String getUpnpDeviceVolume(){
		String volume = "";
		if(null != sContext){
			SharedPreferences preferences = sContext.getSharedPreferences(
					LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			volume = preferences.getString(KEY_UPNP_DEVICE_VOLUME, "");
		}
		return volume;
	}
	
	/**
	 * 将用户的控制模式保存到SharedPreferences中
	 * 
	 * @param mode 用户的控制模式
	 * */
	public void setControlMode(int mode){
		// This setter, like the other setters, does not check sContext, so getInstance must have
		// run first.
		SharedPreferences preferences = sContext.getSharedPreferences(
				LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putInt(KEY_CONTROL_MODE, mode);
		editor.commit();
	}
	
	/**
	 * 将服务器返回的Token值保存的SharedPreferences中
	 * 
	 * @param token  服务器返回的Token值
	 * */
	public void setToken(String token){
		// A null token is ignored and the stored one is kept, whereas saveLoginInfo clears the
		// token when given null.
		if(null != token){
			SharedPreferences preferences = sContext.getSharedPreferences(
					LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString(KEY_TOKEN, token);
			editor.commit();
		}
	}
	
	/**
	 * 将Key,Value保存的SharedPreferences中
	 * */
	public void saveString(String key,String value){
		// Writes into the same file as the named keys, so passing a key such as TOKEN overwrites
		// the value those methods use. A null value writes nothing.
		if(null != value){
			SharedPreferences preferences = sContext.getSharedPreferences(
					LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}
	
	/**
	 * 将用户登录信息保存到SharedPreferences中
	 * 
	 * @param name 用户名
	 * @param password 用户登录密码
	 * @param deviceName 设备名
	 * @param token 用户登录返回的token值
	 * */
	public void saveLoginInfo(String name,String password,String deviceName,String token){
		// Nothing is stored unless name, password and device name are all non-null. A null token
		// then removes the stored token, as putString with null acts as remove. The password is
		// not kept (the token stands for the sign-in): a copy stored earlier is removed.
		if(null != name && null != password && null != deviceName){
			SharedPreferences preferences = sContext.getSharedPreferences(
					LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString(KEY_LOGIN_NAME, name);
			editor.remove(KEY_LOGIN_PASSWORD);
			editor.putString(KEY_LOGIN_DEVICE_NAME, deviceName);
			editor.putString(KEY_TOKEN, token);
			editor.commit();
		}
	}
	
	/**
	 * 获取用户属否选中wifi模式下载
	 * 
	 * @return tue:选中wifi模式下载  false:没有选中wifi模式下载
	 * */
	public boolean isWiFiDownload(){
		SharedPreferences preferences = sContext.getSharedPreferences(
				LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		// Defaults to true, so Wi-Fi-only download counts as on until false is saved.
		return preferences.getBoolean(KEY_IS_WIFI_DOWNLOAD, true);
	}
	
	/**
	 * 判断当前用户是否选中使用电视播放内容
	 * 
	 * @return tue:选中使用电视播放内容 false:没有选中电视播放
	 * */
	public boolean isPlayByTv(){
		if(null != sContext){
			SharedPreferences preferences = sContext.getSharedPreferences(
					LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			return preferences.getBoolean(KEY_SET_PLAY_BY_TV, false);
		}
		return false;
	}
	
	/**
	 * 将用户wifi模式下载选中状态保存到SharedPreferences中
	 * 
	 * @param value true:wifi下载 false:移动网络下载
	 * */
	public void setWiFiDownload(boolean value){
		SharedPreferences preferences = sContext.getSharedPreferences(
				LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(KEY_IS_WIFI_DOWNLOAD, value);
		editor.commit();
	}
	
	/**
	 * 将上次搜索到设备名称保存到SharedPreferences中
	 * 
	 * @param name 上次搜索到设备的设备名
	 * */
	public void setUpnpDeviceName(String name){
		if(null != name){
			SharedPreferences preferences = sContext.getSharedPreferences(
					LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString(KEY_UPNP_DEVICE_NAME, name);
			editor.commit();
		}
	}
	
	/**
	 * 用户是否开启摇一摇功能
	 * 
	 * @param value true:开启摇一摇功能  false:不开启摇一摇功能
	 * */
	public void setShake(boolean value){
		SharedPreferences preferences = sContext.getSharedPreferences(
				LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(KEY_IS_SHAKE, value);
		editor.commit();
	}
	
	/**
	 * 用户是否开启摇一摇功能
	 * 
	 * @return true:开启摇一摇功能  false:不开启摇一摇功能
	 * */
	public boolean isShake(){
		if(null != sContext){
			SharedPreferences preferences = sContext.getSharedPreferences(
					LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			return preferences.getBoolean(KEY_IS_SHAKE, true);
		}
		return false;
	}
	
	/**
	 * 将上次搜索到设备的uuid保存到SharedPreferences中
	 * 
	 * @param uuid 上次搜索到设备的uuid
	 * */
	public void setUpnpDeviceUuid(String uuid){
		if(null != uuid){
			SharedPreferences preferences = sContext.getSharedPreferences(
					LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString(KEY_UPNP_DEVICE_UUID, uuid);
			editor.commit();
		}
	}
	
	/**
	 * 用户是否选择电视播放
	 * 
	 * @param value true:选择电视播放  false:不选择电视播放
	 * */
	public void setPlayByTv(boolean value){
		SharedPreferences preferences = sContext.getSharedPreferences(
				LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(KEY_SET_PLAY_BY_TV, value);
		editor.commit();
	}
	
	/**
	 * 将上次搜素到设备的音量保存到SharedPreferences中
	 * 
	 * @param volume 上次搜素到设备的音量
	 * */
	public void setUpnpDeviceVolume(String volume){
		if(null != volume){
			SharedPreferences preferences = sContext.getSharedPreferences(
					LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString(KEY_UPNP_DEVICE_VOLUME, volume);
			editor.commit();
		}
	}

	/**
	 * 将用户是否首次登录保存在SharedPreferences中
	 * @param value  ture:首次登录  false:非首次登录
	 * */
	public void setFirstLogin(boolean value){
		SharedPreferences preferences = sContext.getSharedPreferences(
				LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// This literal key is read by both isFirstLogin and isFirstLaunch.
		editor.putBoolean("firstLogin", value);
		editor.commit();
	}

	/**
	 * 获取保存在SharedPreferences中的用户登录信息
	 * */
	public String[] getLoginInfo(){
		// Slots are name, password, device name and token. With no context all four stay null;
		// with one, a missing key reads as an empty string. The password slot reads empty after
		// saveLoginInfo, because that method removes the key.
		String[] loginInfo = new String[4];
		if(null != sContext){
			SharedPreferences preferences = sContext.getSharedPreferences(LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			loginInfo[0] = preferences.getString(KEY_LOGIN_NAME, "");
			loginInfo[1] = preferences.getString(KEY_LOGIN_PASSWORD, "");
			loginInfo[2] = preferences.getString(KEY_LOGIN_DEVICE_NAME, "");
			loginInfo[3] = preferences.getString(KEY_TOKEN, "");
		}
		return loginInfo;
	}
	
	/**
	 * 获取与key 相对应的值，存储在SharedPreferences 中
	 * 
	 * @return String
	 * */
	public String getString(String key){
		String value = "";
		if(null != sContext){
			SharedPreferences preferences = sContext.getSharedPreferences(LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			value = preferences.getString(key, "");
		}
		return value;
	}
	
	/**
	 * 修改SharedPreferences中的isEnterControl字段信息
	 * */
	public void setEnterControl(boolean value){
		// Writes to the enter file, not the login file, so isEnterControl must read from the same
		// file.
		SharedPreferences preferences = sContext.getSharedPreferences(ENTER_PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean("isEnterControl", value);
		editor.commit();
	}
	
	/**
	 * 获取用户的控制模式
	 * 
	 * @return 控制模式值
	 * */
	public int getControlMode(){
		if(null != sContext){
			SharedPreferences preferences = sContext.getSharedPreferences(LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
			return preferences.getInt(KEY_CONTROL_MODE, 0);
		}
		return 0;
	}
	
	/**
	 * 将用户使用到的apk版本保存在SharedPreferences中
	 * */
	public void saveAppVersion(){
		SharedPreferences preferences = sContext.getSharedPreferences(LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// Stores the current versionName under "version", the value that isVersionUnchanged
		// compares against.
		editor.putString("version", getAppVersion());
		editor.commit();
	}
	
	/**
	 * 判断用户是否首次登陆
	 * */
	public boolean isFirstLogin(){
		SharedPreferences preferences = sContext.getSharedPreferences(LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		// Uses the same key as isFirstLaunch. The two differ only in the default when nothing was
		// saved: false here, true there.
		return preferences.getBoolean("firstLogin", false);
	}

	/**
	 * 获取apk的版本号
	 * */
	public String getAppVersion(){
		String version = "";
		if(null != sContext){
			PackageManager manager = sContext.getPackageManager();
			PackageInfo info = null;
			try {
				// Flags of 0 request only the basic package info, which includes versionName.
				info = manager.getPackageInfo(sContext.getPackageName(), 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			version = info.versionName;
		}
		return version;
	}

	/**
	 * 判断保存在SharedPreferences中的版本号和当前程序的版本号是否一致
	 * */
	public boolean isVersionUnchanged(){
		SharedPreferences preferences = sContext.getSharedPreferences(LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		// A version that was never saved reads as an empty string, so until saveAppVersion runs
		// this returns false for any non-empty version name.
		String version = preferences.getString("version", "");
		return version.equals(getAppVersion());
	}

	/**
	 * 获取SharedPreferences中的isEnterControl字段信息
	 * */
	public boolean isEnterControl(){
		SharedPreferences preferences = sContext.getSharedPreferences(ENTER_PREFS_NAME, Context.MODE_PRIVATE);
		// Defaults to true when setEnterControl has never run.
		return preferences.getBoolean("isEnterControl", true);
	}


	public boolean isFirstLaunch(){
		SharedPreferences preferences = sContext.getSharedPreferences(LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		return preferences.getBoolean("firstLogin", true);
	}
	
	/**
	 * One-shot flag. The first call finds false, stores true and returns false, and every later
	 * call returns true.
	 */
	public boolean checkInstallReport(){
		SharedPreferences preferences = sContext.getSharedPreferences(LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		boolean report = preferences.getBoolean(KEY_INSTALL_REPORT, false);
		if(!report){
			Editor editor = preferences.edit();
			editor.putBoolean(KEY_INSTALL_REPORT, true);
			editor.commit();
		}
		return report;
	}
	
	/**
	 * Same one-shot pattern as checkInstallReport, applied to the gesture guide flag.
	 */
	public boolean checkGestureGuide(){
		SharedPreferences preferences = sContext.getSharedPreferences(LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		boolean check = preferences.getBoolean("gesture_guide", false);
		if(!check){
			Editor editor = preferences.edit();
			editor.putBoolean("gesture_guide", true);
			editor.commit();
		}
		return check;
	}
	
	/**
	 * Same one-shot pattern as checkInstallReport, applied to the mouse guide flag.
	 */
	public boolean checkMouseGuide(){
		SharedPreferences preferences = sContext.getSharedPreferences(LOGIN_PREFS_NAME, Context.MODE_PRIVATE);
		boolean check = preferences.getBoolean("mouse_guide", false);
		if(!check){
			Editor editor = preferences.edit();
			editor.putBoolean("mouse_guide", true);
			editor.commit();
		}
		return check;
	}
	
}
