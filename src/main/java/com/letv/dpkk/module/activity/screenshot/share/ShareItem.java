/*
 * Plain data holder for a custom share entry: a title, a thumbnail and a click handler.
 */
package com.letv.dpkk.module.activity.screenshot.share;

import android.graphics.Bitmap;
import android.view.View;

public class ShareItem
{
    public String title;
    public Bitmap thumbnail;
    public View.OnClickListener clickListener;
}
