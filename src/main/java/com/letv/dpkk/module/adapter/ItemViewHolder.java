/*
 * Caches one ItemAdapter row's icon, title and count views, stored as the row's tag.
 */
package com.letv.dpkk.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	final ItemAdapter owner;
    public ImageView iconView;
    public TextView titleText;
    public TextView countText;

    ItemViewHolder(ItemAdapter adapter) {
        owner = adapter;
    }
}
