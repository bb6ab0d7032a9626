/*
 * Holds a row's title and icon views together with a reference to its PosterAdapter.
 */
package com.letv.dpkk.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ItemHolder {
    public TextView title;
    public ImageView icon;
    final PosterAdapter adapter;

    public ItemHolder(PosterAdapter adapter) {
        this.adapter = adapter;
    }
}
