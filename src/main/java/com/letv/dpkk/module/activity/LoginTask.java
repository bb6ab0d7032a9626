/*
 * Runs the account login off the main thread through LoginUtils.login, then applies the result to
 * LoginActivity on the main thread. A silent task neither clears activity.loginTask nor touches
 * the screen. Otherwise, success stores the account, the password and status "on" and then calls
 * initLoginHelper, while failure sets RESULT_CANCELED and posts message 5.
 */
package com.letv.dpkk.module.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.letv.dpkk.module.gallery.LoginUtils;
import com.letv.media.util.LogUtil;

public class LoginTask extends AsyncTask<String, Object, Boolean> {

    /**
     * 登录活动页面
     */
    final LoginActivity activity;

    /**
     * 静默登录时不更新界面
     */
    private boolean silent = false;
    
    public LoginTask(LoginActivity activity, boolean isSilentLogin) {
        super();
        this.activity = activity;
        silent = isSilentLogin;
    }

    /**
     * params[0] is the account and params[1] the password; fewer than two values throws
     * ArrayIndexOutOfBoundsException.
     */
    protected Boolean login(String... params) {
        return LoginUtils.login(params[0], params[1], activity.getApplicationContext());
    }

    @Override
    protected void onCancelled() {
        if (!silent) {
            activity.loginTask = null;
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return login(params);
    }

    protected void onLoginResult(Boolean success) {

        // Cleared before the cancel check, so the activity drops its reference even when the
        // result is then ignored.
        if (!silent) {
            activity.loginTask = null;
        }

        if (isCancelled()) {
            return;
        }

        LogUtil.debugWithTag("LHL", "success = " + success);

        if (!silent) {
            
            if (success) {
                LoginUtils.saveAccount(activity, activity.account);
                LoginUtils.savePassword(activity, activity.password);
                LoginUtils.saveLoginStatus(activity, "on");
                activity.initLoginHelper();
            } else {
                activity.setResult(Activity.RESULT_CANCELED);// cancel login
                activity.handler.sendEmptyMessage(5);
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onLoginResult(result);
    }

}
