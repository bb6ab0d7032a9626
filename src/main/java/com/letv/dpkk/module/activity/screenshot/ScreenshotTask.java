package com.letv.dpkk.module.activity.screenshot;

import android.os.Looper;
import android.widget.Toast;

/**
 * Prepares a Looper so Toast can be shown from this worker thread. Looper.loop then never returns,
 * so the thread stays alive.
 */
class ScreenshotTask implements Runnable {
    final ScreenShotAcitivity activity;

    ScreenshotTask(ScreenShotAcitivity acitivity)
    {
        activity = acitivity;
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
                // 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.activity.getApplicationContext(), "获取图片失败", 1).show();

                this.activity.uiHandler.sendEmptyMessage(103);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this.activity.getApplicationContext(), "获取图片失败", 1).show();

            this.activity.uiHandler.sendEmptyMessage(103);
        }

        Looper.loop();
    }
}
