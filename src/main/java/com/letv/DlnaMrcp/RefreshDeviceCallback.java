package com.letv.DlnaMrcp;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.letv.LetvApplication;
import com.letv.dpkk.module.activity.WriteInputDialogAct;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshDeviceCallback {
	private static Handler mHandler = new NoopHandler(Looper.getMainLooper());
	private final static int SHOW_POPUP = 0;
	public static boolean browserDialogFlag = false;
	public static boolean localMediaDialogFlag = false;
	private  static boolean isOpen = false;
	/**
	 * The first command other than "exit" opens the input dialog with the raw JSON and sets isOpen;
	 * while isOpen is set, and for "exit", the raw JSON is broadcast, and "exit" also clears
	 * isOpen. Malformed JSON or a missing "command" key is caught, so nothing is sent, but the
	 * value is still logged.
	 */
	public static void NotifyInputValue(String datas) {
		try {
			JSONObject jobj = new JSONObject(datas);
			String command = jobj.getString("command");
			if (isOpen || command.equals("exit")) {
				if (command.equals("exit")) {
					isOpen = false;
				}
				Intent intent = new Intent("com.letv.samescreen.input.get");
				intent.putExtra("data", datas);
				LetvApplication.getInstance().sendBroadcast(intent);
			} else {
				isOpen = true;
				Intent intent = new Intent(LetvApplication.getInstance(), WriteInputDialogAct.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("data", datas);
				LetvApplication.getInstance().startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("RefreshDeviceCallback", "NotifyInputValue value is:" + datas);
	}

	public static void mrcpPlayResultNotify(int ret) {
		Log.i("RefreshDeviceCallback", "mrcpPlayResultNotify ret= " + ret);
		// Only ret 0 posts SHOW_POPUP, and the main-looper handler drops every message it
		// receives.
		if (ret == 0) {
			mHandler.sendEmptyMessage(SHOW_POPUP);
		}
	}

	public synchronized static void refreshDeviceCallBack(String name) {
		Log.i("------RefreshDeviceCallback-----", name);
		// With no application instance, no refresh broadcast is sent.
		if (LetvApplication.getInstance() != null) {
			Log.i("------RefreshDeviceCallback-----", "browser");
			Intent intent = new Intent();
			intent.setAction("UPNP_DEVICE_REFLESH");
			LetvApplication.getInstance().sendBroadcast(intent);
		}
	}
}
