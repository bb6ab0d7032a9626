/*
 * Toggles the app-wide shake setting when the switch changes and saves the new value through
 * AppPreferences.
 */
package com.letv.dpkk.module.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.letv.dpkk.config.AppConstants;
import com.letv.media.util.AppPreferences;
import com.letv.media.util.LogUtil;

class ShakeSwitchListener implements OnCheckedChangeListener {
	final SettingActivity settingActivity;

	ShakeSwitchListener(SettingActivity settingActivity) {
		this.settingActivity = settingActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		LogUtil.debugWithTag("LHL", "Constants.IS_SHAKE = "
				+ AppConstants.shakeEnabled);
		// Both branches flip AppConstants.shakeEnabled and persist the result, so each callback
		// inverts the flag whatever isChecked says. The switch and the flag stay in step only if
		// they start out equal.
		if (!AppConstants.shakeEnabled) {
            AppConstants.shakeEnabled = !AppConstants.shakeEnabled; 
            AppPreferences.getInstance(
                    settingActivity.getApplicationContext()).setShake(AppConstants.shakeEnabled);
        } else {
            AppConstants.shakeEnabled = !AppConstants.shakeEnabled;
            AppPreferences.getInstance(
                    settingActivity.getApplicationContext()).setShake(AppConstants.shakeEnabled);
        }
	}
}
