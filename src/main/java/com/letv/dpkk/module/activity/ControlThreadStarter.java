/*
 * Runnable that starts the control panel's inAnimation each time it runs.
 */
package com.letv.dpkk.module.activity;

class ControlThreadStarter implements Runnable {
    final LetvControlPanel panel;

	ControlThreadStarter(LetvControlPanel panel) {
		this.panel = panel;
	}

	@Override
    public void run() {
        panel.inAnimation.start();
    }
}
