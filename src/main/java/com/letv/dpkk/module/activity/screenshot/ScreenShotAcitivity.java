/*
 * Shows a screenshot taken from the connected TV. onCreate binds views and listeners, then starts
 * ScreenshotTask on a worker thread, which calls fetchScreenshot. That method downloads the image
 * over HTTP and posts one MSG_PROGRESS to uiHandler per chunk read. It then decodes the image at
 * half size, writes it as a PNG under SAVE_DIR and posts MSG_SAVED, and ProgressHandler applies
 * these messages to the views. The views, size counters and screenshot field are package-private
 * and shared with the handler, the listeners and the task.
 */
package com.letv.dpkk.module.activity.screenshot;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.letv.dpkk.R;
import com.letv.dpkk.module.activity.screenshot.view.LoadingCircleView;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.InstanceType;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.letv.media.util.JNIUtil;
import com.letv.media.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ScreenShotAcitivity extends Activity {

	/**
	 * Codes of the messages ProgressHandler handles.
	 */
	static final int MSG_PROGRESS = 1;
	static final int MSG_SAVED = 2;

	private static final int MSG_PENDING = 101;
	static final int MSG_HIDE_HINT = 102;
	static final int MSG_FAILED = 103;
	private static final int MSG_LIMIT = 140;

	/**
	 * Ends in a slash so callers append the file name directly; computed once when the class
	 * loads.
	 */
	static final String SAVE_DIR = Environment.getExternalStorageDirectory()
			+ "/dpkk/";

	TextView statusText;
	ImageView previewImage;
	ImageView successIcon;
	ScrollView scrollView;
	LoadingCircleView loadingView;

	/**
	 * totalSize is set by the worker from the response's Content-Length; loadedSize is summed by
	 * ProgressHandler as chunks arrive.
	 */
	int totalSize = 0;
	int loadedSize = 0;

	/**
	 * Assigned by ScreenshotTask from fetchScreenshot's result and read by ProgressHandler on
	 * MSG_SAVED.
	 */
	Bitmap screenshot;

	// UI Handler for updating UI
	Handler uiHandler = new ProgressHandler(this);
	private Runnable fetchTask = new ScreenshotTask(this);

	private EditText editText;
	private Button shareButton;
	private Button cancelButton;
	private Button closeButton;

	private TextView hintText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_shot);

		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// Relaxes the thread policy so StrictMode does not flag disk or network access on this
		// thread.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		ShareSDK.initSDK(this);

		// bindListeners needs the buttons and preview set by bindViews. The worker starts last, so
		// the views exist before any handler message arrives.
		bindViews();
		bindListeners();

		new Thread(fetchTask).start();
	}

	private void bindViews() {
		successIcon = (ImageView) findViewById(R.id.success_icon);

		previewImage = (ImageView) findViewById(R.id.preview_image);
		// Gray until MSG_SAVED or MSG_FAILED sets a white background.
		previewImage.setBackgroundColor(Color.GRAY);

		loadingView = (LoadingCircleView) findViewById(R.id.loading);
		loadingView.setVisibility(View.GONE);

		statusText = (TextView) findViewById(R.id.status_text);

		shareButton = (Button) findViewById(R.id.button_share);
		closeButton = (Button) findViewById(R.id.close_button);
	}

	private void bindListeners() {
		shareButton.setOnClickListener(new ButtonClickListener(this));
		closeButton.setOnClickListener(new ButtonClickListener(this));
		previewImage.setOnClickListener(new EmptyClickListener(this));
	}

	/**
	 * Blocks, so it runs on the worker thread. Returns the decoded bitmap, or null on a non-200
	 * status, an HTTP or IO error, or bytes that do not decode; in that last case MSG_SAVED is
	 * still posted. InterruptedException comes from the per-chunk sleep.
	 */
	public Bitmap fetchScreenshot() throws InterruptedException {
		InputStream input = null;

		String url = "";
		String ip = "";
		String port = "";
		if (EngineController.getInstance().isConnected(InstanceType.UPNP_Instance)) {
			DeviceData selectedDevice = EngineController.getInstance().getDeviceData();
			ip = JNIUtil.TvCtrlPointGetConnectedRemoteDeviceIp(selectedDevice.deviceId);
			port = JNIUtil.TvCtrlPointGetConnectedRemoteDevicePort(selectedDevice.deviceId);
		}
		url = "http://" + ip + ":" + port + "/ScreenShot";
		LogUtil.debugWithTag("LHL", "url = "+url);

		HttpGet get = new HttpGet(url);

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		Bitmap screenshot = null;

		int bytes;
		final int BUFFER_SIZE = 1024 * 10;
		byte[] buffer = new byte[BUFFER_SIZE];

		try {
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(get);

			int statusCode = response.getStatusLine().getStatusCode();

			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				input = entity.getContent();

				// Narrowed to int and used by ProgressHandler as the bar maximum.
				totalSize = (int) entity.getContentLength();

				// Each read returns at most 10240 bytes and becomes one MSG_PROGRESS carrying its
				// count. If every read fills the buffer, a 25000-byte body gives 10240, 10240 and
				// 4520, which sum to totalSize.
				while ((bytes = input.read(buffer)) != -1) {
					// Write the image bytes to buffer
					bos.write(buffer, 0, bytes);
					bos.flush();

					Message loadingMessage = new Message();
					loadingMessage.what = MSG_PROGRESS;
					Bundle bundle = new Bundle();
					bundle.putInt("loadingSize", bytes);
					loadingMessage.setData(bundle);

					// Pauses 100 ms before each progress message, so a three-chunk body takes at
					// least 300 ms.
					Thread.sleep(100);
					uiHandler.sendMessage(loadingMessage);
				}
				// Closing a ByteArrayOutputStream has no effect, so toByteArray below still
				// returns every byte.
				input.close();
				bos.close();

				// Create bitmap object from image bytes stored in buffer
				byte[] jpegBytes = bos.toByteArray();

				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 2 halves each dimension: a 1920x1080 image decodes to 960x540,
				// a quarter of the pixels.
				options.inSampleSize = 2;

				ByteArrayInputStream in = new ByteArrayInputStream(jpegBytes);
				screenshot = new SoftReference<Bitmap>(
						BitmapFactory.decodeStream(in, null, options)).get();

				// Only a decoded bitmap is written to disk; MSG_SAVED is sent either way.
				if (null != screenshot) {
					saveBitmap(screenshot);
				}

				Message savedMessage = new Message();
				savedMessage.what = MSG_SAVED;
				uiHandler.sendMessage(savedMessage);
				return screenshot;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Writes bmp as a PNG (the quality value is ignored for lossless PNG) to
	 * SAVE_DIR/ScreenShot.png, replacing any earlier file. mkdir creates only the last directory
	 * level.
	 */
	public void saveBitmap(Bitmap bmp) throws IOException {
		File dir = new File(SAVE_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = new File(SAVE_DIR + "ScreenShot.png");
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(file));
		bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);

		bos.flush();
		bos.close();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * @param packageName
	 *            需要判断的应用包名
	 * @return 是否安装
	 */
	public boolean isAppInstalled(String packageName) {

		// Null and empty names count as not installed. Otherwise a NameNotFoundException from the
		// lookup means not installed, and GET_UNINSTALLED_PACKAGES also matches apps removed with
		// their data kept.
		if (packageName == null || "".equals(packageName))
			return false;

		try {
			getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);

		} catch (PackageManager.NameNotFoundException e) {

			return false;
		}
		return true;
	}

}
