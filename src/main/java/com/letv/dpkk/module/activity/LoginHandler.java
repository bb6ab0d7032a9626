/*
 * Drives the login screen's feedback from message codes. Code 1 shows the loading dialog and 2
 * hides it. Codes 3 to 5 hide it and toast a missing name, a missing password or wrong
 * credentials. Code 111 sets result code 3 and finishes.
 */
package com.letv.dpkk.module.activity;

import android.os.Handler;
import android.os.Message;

import com.letv.dpkk.R;
import com.letv.media.util.AppUtils;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 1:
			AppUtils.showProgressDialog(activity, activity.getResources().getString(R.string.login_loading), false);
			break;
		case 2:
			AppUtils.dismissProgressDialog();
			break;
		// Each error case dismisses the progress dialog before its toast, so the spinner does not
		// stay over the message.
		case 3:
			AppUtils.dismissProgressDialog();
			AppUtils.showToast(0, activity.getResources().getString(R.string.login_user_name_null), activity);
			break;
		case 4:
			AppUtils.dismissProgressDialog();
			AppUtils.showToast(0, activity.getResources().getString(R.string.login_pwd_null), activity);
			break;
	
		case 5:
			AppUtils.dismissProgressDialog();
			AppUtils.showToast(0, "登录名或密码不正确", activity);
			break;
		case 111:
			activity.setResult(3);
			activity.finish();
			break;
		}
	}
}
