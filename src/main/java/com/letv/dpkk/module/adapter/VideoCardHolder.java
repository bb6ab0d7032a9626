/*
 * Caches the four views of one CardListAdapter card, so getView can rebind a recycled row without
 * findViewById.
 */
package com.letv.dpkk.module.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class VideoCardHolder {
    public TextView label;
    public ImageView icon;
    public ImageView banner;
    public ProgressBar progress;
}
