package com.letv.dpkk.module.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holder with the same four view fields as VideoCardHolder.
 */
public class ProgressCardHolder {
    public TextView label;
    public ImageView icon;
    public ImageView banner;
    public ProgressBar progress;
}
