package com.letv.dpkk.module.activity.screenshot;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Prepares a Looper so Toast can be shown from this worker thread. The looper quits 5 s later, once a
 * long toast (3.5 s) has been shown and hidden, and the thread ends.
 */
class ScreenshotTask implements Runnable {
    final ScreenShotAcitivity activity;

    ScreenshotTask(ScreenShotAcitivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        Looper.prepare();
        try
        {
            this.activity.screenshot = this.activity.fetchScreenshot();
            if (this.activity.screenshot == null)
            {
                Toast.makeText(this.activity.getApplicationContext(), "获取图片失败", Toast.LENGTH_LONG).show();

                this.activity.uiHandler.sendEmptyMessage(ScreenShotAcitivity.MSG_FAILED);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this.activity.getApplicationContext(), "获取图片失败", Toast.LENGTH_LONG).show();

            this.activity.uiHandler.sendEmptyMessage(ScreenShotAcitivity.MSG_FAILED);
        }

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Looper.myLooper().quit();
            }
        }, 5000);
        Looper.loop();
    }
}
