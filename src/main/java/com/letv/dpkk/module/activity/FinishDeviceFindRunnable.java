/*
 * When run, stops the hosting activity's device service and then finishes that activity.
 */
package com.letv.dpkk.module.activity;

class FinishDeviceFindRunnable implements Runnable {
    
    FinishDeviceFindRunnable(final DeviceFind_Act deviceFind) {
		this.host = deviceFind;
	}
	private final DeviceFind_Act host;

	@Override
    public void run() {
		host.getDeviceService().stop();
        host.finish();
    }
}
