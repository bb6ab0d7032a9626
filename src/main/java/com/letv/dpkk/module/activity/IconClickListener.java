/*
 * Forwards a click on a grid cell to the grid view's performItemClick, passing the cell's icon,
 * its position and id 0. The grid's own item-click listener then handles it as an item click.
 */
package com.letv.dpkk.module.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

class IconClickListener implements OnClickListener {
	final SmbMainAdapter adapter;

	private final  ImageView icon;
	
	private final int position;
	IconClickListener(SmbMainAdapter adapter,ImageView icon,int position) {
		this.adapter = adapter;
		this.icon = icon;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.ui.gridView.performItemClick(icon, position, 0);
	}

}
