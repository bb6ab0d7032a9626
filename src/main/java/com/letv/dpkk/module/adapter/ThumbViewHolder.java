/*
 * Holds one ThumbAdapter cell's ImageView, kept as the cell's tag.
 */
package com.letv.dpkk.module.adapter;

import android.widget.ImageView;

final class ThumbViewHolder {
    ImageView thumb;
    final ThumbAdapter owner;

    ThumbViewHolder(ThumbAdapter adapter) {
        this.owner = adapter;
    }
}
