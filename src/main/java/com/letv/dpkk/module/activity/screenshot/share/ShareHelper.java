/*
 * Setters store the image path, platform name and silent flag; show() reads them once, so they
 * must be set before it is called. show() builds a ShareParams holding only the image path, then
 * either passes it straight to onShare or gives it to a PlatformGridView inside a Dialog. The grid
 * calls back onShare, with this helper as its ShareListener. onShare closes the dialog, if one was
 * shown, and starts the share on the chosen platform.
 */
package com.letv.dpkk.module.activity.screenshot.share;

import android.app.Dialog;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares a picture through ShareSDK. With a platform set and silent, it shares to that platform at
 * once; otherwise it shows the share panel (only the set platform, or every platform) and shares
 * to the one the user taps.
 */
public class ShareHelper implements ShareListener
{
    private String imagePath;
    private boolean silent;
    private String platform;
    private Dialog panel;

    public void setImagePath(String imagePath)
    {
        this.imagePath = imagePath;
    }

    public void setSilent(boolean silent)
    {
        this.silent = silent;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public void show(Context context)
    {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setImagePath(imagePath);

        // Silent without a platform falls through to the panel listing every platform.
        if (platform != null && silent)
        {
            onShare(ShareSDK.getPlatform(context, platform), params);
            return;
        }

        PlatformGridView grid = new PlatformGridView(context, params, this);
        if (platform != null)
        {
            grid.setPlatforms(new Platform[] { ShareSDK.getPlatform(context, platform) });
        }
        else
        {
            grid.setPlatforms(ShareSDK.getPlatformList(context));
        }
        panel = new Dialog(context);
        panel.setContentView(grid);
        panel.show();
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams)
    {
        // On the silent path of a first show no dialog exists yet, hence the null check.
        if (panel != null)
        {
            panel.dismiss();
        }
        platform.share(shareParams);
    }
}
