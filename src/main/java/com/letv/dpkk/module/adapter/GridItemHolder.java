/*
 * Looks up a grid cell's icon and title once, so ChannelGridAdapter can keep it as the view tag
 * and skip findViewById on reuse.
 */
package com.letv.dpkk.module.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.dpkk.R;

class GridItemHolder {
	ImageView icon;
	TextView title;

	public GridItemHolder(View view) {
		icon = (ImageView) view.findViewById(R.id.item_icon);
		title = (TextView) view.findViewById(R.id.item_title);
	}
}
