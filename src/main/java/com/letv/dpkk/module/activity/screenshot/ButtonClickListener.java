/*
 * Handles taps on the screenshot screen's close and share buttons. Close ends the activity. Share,
 * when the Weibo package is installed, hands the PNG that saveBitmap writes under SAVE_DIR to
 * ShareHelper with the SinaWeibo platform and silent mode set. Otherwise it shows an install hint
 * and queues MSG_HIDE_HINT, which ProgressHandler uses to clear the hint.
 */
package com.letv.dpkk.module.activity.screenshot;

import android.view.View;

import com.letv.dpkk.R;
import com.letv.dpkk.module.activity.screenshot.share.ShareHelper;

final class ButtonClickListener
        implements View.OnClickListener
{
    /**
     * The same activity instance is passed to both button listeners.
     */
    final ScreenShotAcitivity activity;

    ButtonClickListener(ScreenShotAcitivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.close_button:
            activity.finish();
            break;
        case R.id.button_share:
            if (activity.isAppInstalled("com.sina.weibo"))
            {
                ShareHelper shareHelper = new ShareHelper();

                // Same path that saveBitmap writes and ProgressHandler decodes as a fallback.
                String picFilePath = ScreenShotAcitivity.SAVE_DIR + "ScreenShot.png";

                shareHelper.setImagePath(picFilePath);
                shareHelper.setSilent(true);
                shareHelper.setPlatform("SinaWeibo");

                shareHelper.show(activity.getApplicationContext());
            }
            else
            {
                this.activity.statusText.setText("请先安装新浪微博");
                // Clears this hint and the success icon 3 s later.
                this.activity.uiHandler.sendEmptyMessageDelayed(ScreenShotAcitivity.MSG_HIDE_HINT, 3000L);
            }
            break;
        }
    }
}
