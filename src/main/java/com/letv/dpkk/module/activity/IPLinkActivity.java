/*
 * Lets the user type a TV's IPv4 address and connect to it directly. The last address is kept in
 * the private "user" preferences under "ip"; initViews prefills it and connectDevice rewrites it.
 * startCheck checks the network type and then either posts a delayed error message to
 * IpLinkStatusHandler or starts an IpVerifyThread. The helper listeners, the thread and the
 * handler are all given this activity, and its package-private fields and methods, such as ip,
 * deviceType, isValidIp and connectDevice, stay visible to them.
 */
package com.letv.dpkk.module.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.InstanceType;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.dpkk.module.fragments.more.Letv_DeviceFinder;
import com.letv.media.util.JNIUtil;
import com.letv.media.util.LogUtil;
import com.letv.media.util.NetworkTypeUtil;

/**
 * 通过IP连接设备的Activity
 */
public class IPLinkActivity extends Activity {

	private final static String TAG = "IPLinkActivity";
	TextView statusText;
	EditText ipEditText;
	private Button scanButton;
	private Button confirmButton;
	private Button resetButton;
	ProgressBar progressBar;
	private ScrollView scrollView;
	
	public final static int MAX_OCTET = 3;
	private static final int MAX_OCTET_VALUE = 255;
	private Letv_DeviceFinder deviceFinder;
	/**
	 * What codes for handler: startCheck sends MSG_NOT_WIFI and MSG_NO_NETWORK itself, while
	 * MSG_TIMEOUT and MSG_CLEAR are package-private.
	 */
	private int MSG_NOT_WIFI = 1;
	int MSG_TIMEOUT = 2;
	private int MSG_NO_NETWORK = 3;
	String ip = "";
	/**
	 * connectDevice reads this to choose typeUuid; it starts at 0.
	 */
	int deviceType = 0;
	int MSG_CLEAR = 0;

	/**
	 * Starts at 1 and is overwritten by each startCheck from NetworkTypeUtil.
	 */
	private int networkType = 1;

	/**
	 * Read only in onResume; while false, coming back to this screen keeps whatever text the field
	 * holds.
	 */
	boolean resumeRefresh = false;

	private IpVerifyThread checkThread = null;

	/**
	 * Built with the activity on the main thread, so the delayed messages from startCheck are
	 * handled there.
	 */
	Handler handler = new IpLinkStatusHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_ip_link);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		initViews();
		setListeners();
	}

	private void initViews() {
		scrollView = (ScrollView) findViewById(R.id.dma_scrollview);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setHorizontalScrollBarEnabled(false);
		confirmButton = (Button) findViewById(R.id.dma_confirm);
		scanButton = (Button) findViewById(R.id.closeButton);
		resetButton = (Button) findViewById(R.id.resetButton);
		statusText = (TextView) findViewById(R.id.dma_status);
		ipEditText = (EditText) findViewById(R.id.dma_ipmsg);
		ipEditText.requestFocus();
		// The saved address defaults to empty, so the first launch shows an empty field.
		LogUtil.debug("last\tip\t = " + getSavedIp().trim());
		ipEditText.setText(getSavedIp().trim());
		progressBar = (ProgressBar) findViewById(R.id.dma_pb);
	}
	
	/**
	 * 连接设备
	 */
	final void connectDevice(String realIp) {
		// The same fixed udn string is registered for the remote IP and used as udn and uuid. Only typeUuid varies,
		// by deviceType 1, 2 or other.
		JNIUtil.TvUpnpSetRemoteDeviceIP("uuid:q1w2e3r4t5y6", realIp);
		LogUtil.debugWithTag(TAG, "setData");
		DeviceData dev = new DeviceData();
		dev.udn = "uuid:q1w2e3r4t5y6";
		dev.friendlyName = "我家的电视";
		dev.ipLinked = true;
		dev.uuid = "uuid:q1w2e3r4t5y6";
		// Example: deviceType 2 picks the second string, and the initial value 0 falls through to
		// the last branch.
		if (deviceType == 1) {
			dev.typeUuid = "uuid:q1w2e3r4t5y6";
		} else if (deviceType == 2) {
			dev.typeUuid = "uuid:c1sq1w2e3r4t5y6";
		} else {
			dev.typeUuid = "uuid:otherq1w2e3r4t5y6";
		}
		// Set to DEFAULT first and then to UPNP, in that order, so EngineController ends on UPNP
		// before the address, the state and the device data are stored.
		EngineController.getInstance().setInstanceType(InstanceType.DEFAULT_Instance);
		EngineController.getInstance().setInstanceType(InstanceType.UPNP_Instance);
		// The typed address itself is stored as the app id.
		EngineController.getInstance().setAppId(realIp);
		EngineController.getInstance().setConnectionState(ConnectionState.CONNECTED);
		EngineController.getInstance().setDeviceData(dev.upnp());
		// Saved only after EngineController is updated, so the preference holds the last address
		// passed in.
		saveIp(realIp);
	}
	
	private void setListeners() {
        ipEditText.addTextChangedListener(new IpTextWatcher(this));
        ipEditText.setOnEditorActionListener(new IpEditorActionListener(this));
        confirmButton.setOnClickListener(new IpConfirmClickListener(this));
        scanButton.setOnClickListener(new IpCloseClickListener(this));
        resetButton.setOnClickListener(new IpHelpClickListener(this));
	}
	
	private void saveIp(final String strIp) {
		// MODE_PRIVATE keeps the file to this app; commit writes synchronously and blocks the
		// calling thread.
		SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("ip", strIp);
		edit.commit();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		progressBar.setVisibility(View.GONE);
	}
	
	/**
	 * 开始进行IP检测
	 */
	final void startCheck() {
		// Because it is cleared here, the null check below passes whenever the network is Wi-Fi,
		// and each such call starts a new IpVerifyThread.
		checkThread = null;
		// Shown before the branch, so it appears on every path.
		progressBar.setVisibility(View.VISIBLE);
		networkType = NetworkTypeUtil.getNetworkType(getApplicationContext());
		// Example: no connection queues MSG_NO_NETWORK and any other non-Wi-Fi type queues
		// MSG_NOT_WIFI, each one second later; only Wi-Fi starts verification.
		if (networkType != NetworkTypeUtil.NETWORK_WIFI) {
			if (networkType == NetworkTypeUtil.NETWORK_NONE) {
				handler.sendEmptyMessageDelayed(MSG_NO_NETWORK, 1000);
			} else {
				handler.sendEmptyMessageDelayed(MSG_NOT_WIFI, 1000);
			}
		} else if (checkThread == null) {
			checkThread = new IpVerifyThread(this);
			checkThread.start();
		}
	}
	
	final boolean isValidIp(String input) {
		// IP正则表达式
		String IP_PATTERN = "^((25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)$";
		if (input.matches(IP_PATTERN)) {
			return true;
		}
		return false;
	}
	
	private String getSavedIp() {
		return getSharedPreferences("user", Context.MODE_PRIVATE).getString("ip", "");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (resumeRefresh) {
			ipEditText.setText(getSavedIp().trim());
		}
	}
	
	
}
