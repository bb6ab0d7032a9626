/*
 * Single-method callback that takes a Platform and its ShareParams.
 */
package com.letv.dpkk.module.activity.screenshot.share;

import cn.sharesdk.framework.Platform;

public abstract interface ShareListener
{
    public abstract void onShare(Platform platform, Platform.ShareParams shareParams);
}
