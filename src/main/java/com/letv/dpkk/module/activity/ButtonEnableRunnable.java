/*
 * Makes the setting activity's updateItem clickable and enabled again whenever this runnable is
 * run.
 */
package com.letv.dpkk.module.activity;

class ButtonEnableRunnable implements Runnable {
	final SettingActivity settingActivity;

	ButtonEnableRunnable(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void run() {
		settingActivity.updateItem.setClickable(true);
		settingActivity.updateItem.setEnabled(true);
	}
}
