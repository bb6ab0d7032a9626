/*
 * Forwards a cell click to the adapter's GridView through performItemClick, passing the cell icon
 * as the view, the stored position, and id 0. The grid's own item-click listener handles the rest.
 */
package com.letv.dpkk.module.adapter;

import android.view.View;
import android.widget.ImageView;

class GridItemClickListener implements android.view.View.OnClickListener {
	final ChannelGridAdapter adapter;
	private final int position;
	private final ImageView icon;

	GridItemClickListener(ChannelGridAdapter adapter, ImageView icon, int position) {
		this.adapter = adapter;
		this.icon = icon;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.gridView.performItemClick(icon, position, 0);
	}
}
