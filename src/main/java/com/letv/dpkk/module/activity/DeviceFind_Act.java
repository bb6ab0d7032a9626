/*
 * Hosts the device-finding screen inside a CoreServiceActivity. onCreate inflates the layout and
 * stretches the window to full width and height. requestFinish does not close the screen directly
 * but posts a FinishDeviceFindRunnable through postTask.
 */
package com.letv.dpkk.module.activity;

import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import com.letv.devicecontrol.CoreService;
import com.letv.devicecontrol.CoreServiceActivity;
import com.letv.dpkk.R;

public class DeviceFind_Act extends CoreServiceActivity {
	@Override
	public void requestFinish() {
		postTask(new FinishDeviceFindRunnable(this));
	}

	@Override
	public void finish() {
		super.finish();
		// Enter animation 0 means none; only the exit slides down.
		overridePendingTransition(0, R.anim.push_bottom_out_control);
	}

	@Override
	protected void onServiceBound(CoreService jbService) {
	}

	@Override
	protected void onServiceUnbound(CoreService jbService) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dma_activity_device_find);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		findViewById(R.id.backLayout);
	}
}
