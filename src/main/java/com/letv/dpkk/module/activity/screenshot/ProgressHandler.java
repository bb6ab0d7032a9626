/*
 * Turns messages from the fetch thread into changes on the screenshot screen's views. It is
 * created as a field initializer of the activity, so it is bound to the thread running onCreate.
 * It reads and writes the activity's package-private views and counters directly. One message may
 * match several of the checks below, but each code matches only one.
 */
package com.letv.dpkk.module.activity.screenshot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.letv.dpkk.R;

class ProgressHandler extends Handler {
    final ScreenShotAcitivity activity;

    ProgressHandler(ScreenShotAcitivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Every message, whatever its code, first reapplies the maximum and adds its loadingSize
        // to the running total. Messages without that key add 0, so only MSG_PROGRESS messages
        // advance the bar.
        this.activity.loadingView.setMax(this.activity.totalSize);
        Bundle data = msg.getData();
        this.activity.loadedSize += data.getInt("loadingSize");

        this.activity.loadingView.setProgress(this.activity.loadedSize);

        if (msg.what == ScreenShotAcitivity.MSG_PROGRESS)
        {
            this.activity.loadingView.setVisibility(View.VISIBLE);
            this.activity.statusText.setText("正在保存到相册...");
        }

        if (msg.what == ScreenShotAcitivity.MSG_SAVED)
        {
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.successIcon.setVisibility(View.VISIBLE);
            this.activity.statusText.setText("保存成功");

            // MSG_SAVED is posted before fetchScreenshot returns and before ScreenshotTask assigns
            // the field, so screenshot may still be null here. In that case the saved PNG is
            // decoded instead.
            if (this.activity.screenshot != null)
            {
                this.activity.previewImage.setImageBitmap(this.activity.screenshot);
            }
            else
            {
                Bitmap bitmap = BitmapFactory.decodeFile(ScreenShotAcitivity.SAVE_DIR + "ScreenShot.png");
                this.activity.previewImage.setImageBitmap(bitmap);
            }

            this.activity.previewImage.setBackgroundColor(Color.WHITE);
        }

        // Queued by ButtonClickListener 3 s after the install hint is shown. It also hides the
        // success icon.
        if (msg.what == ScreenShotAcitivity.MSG_HIDE_HINT)
        {
            this.activity.successIcon.setVisibility(View.GONE);
            this.activity.statusText.setText("");
        }

        // Posted by ScreenshotTask when fetchScreenshot returns null or throws. It replaces the
        // gray placeholder with the failure drawable.
        if (msg.what == ScreenShotAcitivity.MSG_FAILED)
        {
            this.activity.previewImage.setBackgroundColor(Color.WHITE);
            this.activity.previewImage.setImageResource(R.drawable.ic_failed);
        }
    }
}
