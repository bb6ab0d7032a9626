/*
 * Runs a standalone voice-input screen. When the window gains focus with no client, it connects a
 * RemoteVoiceClient to the TV's IP and starts ProgressAsyncTask. Pressing the progress view
 * records speech. On release, the recording is sent only if the press lasted at least 400 ms and
 * the finger never left the view; otherwise it is cancelled.
 */
package com.letv.dpkk.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.common.widget.ctrl.LetvVoiceProgressView;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.InstanceType;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.media.util.DeviceUtils;
import com.letv.media.util.JNIUtil;
import com.letv.media.util.LogUtil;
import com.letv.connect.ConnectionState;
import com.letv.connect.RemoteVoiceClient;

public class LetvVoiceActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
	private TextView statusText;
	LetvVoiceProgressView progressView;
	private RemoteVoiceClient voiceClient;

	public static void launch(Activity act) {
		act.startActivity(new Intent(act, LetvVoiceActivity.class));
	}

	private RectF touchBounds;
	/**
	 * Recording start time in milliseconds; 0 means there is no valid press, either because none
	 * started or because the finger left the view.
	 */
	private long downTime = 0;

	private static final String logTag = "LetvControlMore";

	@SuppressWarnings("unchecked")
	private <T extends View> T findView(int id) {
		return (T) findViewById(id);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.control_dialog_voice);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the voice link to the TV goes with the screen
		if (voiceClient != null) {
			voiceClient.disconnect();
			voiceClient.release();
			voiceClient.setConnectionListener(null);
		}
	}

	/**
	 * Caches the view's size once, starting at 0,0. A move outside that rectangle zeroes downTime,
	 * so the following release cancels instead of sending.
	 */
	private void ensureTouchBounds(View view, MotionEvent e) {
		if (touchBounds == null) {
			// In the view's own coordinates, as the event's are.
			touchBounds = new RectF(0, 0, view.getWidth(), view.getHeight());
		}

		if (!touchBounds.contains(e.getX(), e.getY())) {
			downTime = 0;
		}
	}

	/**
	 * Every event is ignored while no client exists. It always returns true so the view keeps
	 * receiving the move and up events of the gesture.
	 */
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		final int action = event.getAction();
		if (voiceClient != null)
			switch (action) {
			case MotionEvent.ACTION_UP: {
				if (isLongPress()) {
					voiceClient.finishRecording();
				} else {
					voiceClient.cancelRecording();
				}
			setStatusText(R.string.finger_up);
			break;
			}
			case MotionEvent.ACTION_MOVE: {
				ensureTouchBounds(v, event);
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				startVoice();
				setStatusText(R.string.pressing);
				break;
			}
			}
		return true;
	}

	/**
	 * Only gaining focus does anything. With no client, it shows refreshing and, if connecting
	 * starts, runs the progress task; with a client already present, it sets the progress to 360.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (voiceClient == null) {
				setStatusText(R.string.refreshing);
				if (connectToDevice()) {
					new ProgressAsyncTask(this).execute();
				}
			} else{
				progressView.setProgress(360);
			}
		}
	}

	private void initViews() {
		progressView = findView(R.id.voice_progress);
		progressView.setOnTouchListener(this);
		findView(R.id.close_btn).setOnClickListener(this);
		statusText = (TextView) findView(R.id.press_speak_tv);
	}

	final void setStatusText(final int id) {
		statusText.setText(id);
	}

	/**
	 * Uses at-least, so a press from 1000 to 1400 ms counts as long; the control panel needs more
	 * than 400 ms.
	 */
	private boolean isLongPress() {
		return downTime != 0 && System.currentTimeMillis() - downTime >= 400;
	}

	private void startVoice() {
		if (voiceClient != null) {
			voiceClient.startRecording();
			downTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.close_btn:
			finish();
			break;
		}

	}

	/**
	 * The same logic as the control panel's connectToDevice: it returns true once a new client has
	 * started connecting, and false with the old client unchanged.
	 */
	public boolean connectToDevice() {
		if (EngineController.getInstance().isInstanceType(InstanceType.UPNP_Instance)) {
			final DeviceData deviceData = EngineController.getInstance().getDeviceData();
			if (deviceData != null) {
				String ip = EngineController.getInstance().getAppId();
				if (!DeviceUtils.isValidIp(ip)) {
					ip = JNIUtil.TvCtrlPointGetConnectedRemoteDeviceIp(deviceData.deviceId);
				}

				if (DeviceUtils.isValidIp(ip)) {

					// drop the previous connection before reconnecting
					if (voiceClient != null && voiceClient.state == ConnectionState.CONNECTED) {
						voiceClient.disconnect();
						voiceClient.release();
						voiceClient.setConnectionListener(null);
					}

					voiceClient = new RemoteVoiceClient(this, ip);
					voiceClient.prepare();
					LogUtil.infoWithTag(logTag, ip + " Ip OK and Connecting");
					voiceClient.connect();
					return true;
				}
			}
		}
		return false;
	}
}
