/*
 * Full-screen splash shown for about two seconds. onCreate loads the native libraries, starts
 * UpdateService in silent mode, then posts a GuideStartRunnable whose delay subtracts the time
 * onCreate has already spent. openControlPanel starts LetvControlPanel and finishes this screen,
 * so back does not return to it. onResume and onPause report to MobclickAgent.
 */
package com.letv.dpkk.module.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.letv.dpkk.R;
import com.letv.dpkk.module.service.UpdateService;
import com.letv.media.util.JNIUtil;
import com.umeng.analytics.MobclickAgent;

public class GuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		long starttime = System.currentTimeMillis();
		super.onCreate(savedInstanceState);
		JNIUtil.loadNativeLibraries();
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.act_guide);
		
		// 启动更新服务
		UpdateService.isSilent = true;
		Intent intent = new Intent(this, UpdateService.class);
		startService(intent);
		
		Handler handler = new Handler();
		// Example: if setup took 300 ms, the runnable runs after 1700 ms, so the total stays near
		// 2000 ms. Past 2000 ms the delay is negative and it runs without waiting.
		handler.postDelayed(new GuideStartRunnable(this), 2000 - (System.currentTimeMillis() - starttime));

	}
	
	final void openControlPanel() {
		startActivity(new Intent(this, LetvControlPanel.class));
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
