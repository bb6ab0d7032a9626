/*
 * Feeds SmbMainUi's labels and icon resources to its grid, one cell per label. Each cell is built
 * from a reused or newly inflated item layout that carries an ItemHolder in its tag. Cell clicks
 * are routed back to the grid as item clicks through IconClickListener.
 */
package com.letv.dpkk.module.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.letv.dpkk.R;
import com.letv.dpkk.config.AppConstants;

class SmbMainAdapter extends BaseAdapter {
	final SmbMainUi ui;
	SmbMainAdapter(SmbMainUi smbMainUi) {
		this.ui = smbMainUi;
	}
	@Override
	public int getCount() {
		// A null labels array gives an empty grid. iconResIds is indexed by the same positions, so
		// it needs at least as many entries as labels.
		return ui.labels == null ? 0 : ui.labels.length;
	}
	@Override
	public Object getItem(final int position) {
		return null;
	}
	@Override
	public long getItemId(final int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View v, final ViewGroup parent) {
		ItemHolder holder;
		// A view without a tag is inflated fresh, because only views made here carry an
		// ItemHolder.
		if (v == null || v.getTag() == null) {
			v = View.inflate(ui.context, R.layout.lestore_adapter_item,
					null);
			holder = new ItemHolder(this,v);
			v.setTag(holder);
		} else {
			holder = (ItemHolder) v.getTag();
		}
		holder.label.setText(ui.labels[position]);
		holder.label.setTextColor(Color.parseColor("#435261"));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.label
				.getLayoutParams();
		params.topMargin = 15;
		holder.icon.setLayoutParams(bindLayoutParams(holder));
		// Only the first cell is enabled, and it always shows the fixed file icon, so
		// iconResIds[0] is never read.
		if(position ==0){
			holder.icon.setEnabled(true);
			holder.icon.setImageResource(R.drawable.ic_file_file);
		}else{
			holder.icon.setEnabled(false);
			holder.icon.setImageResource(ui.iconResIds[position]);
		}
		
		ImageView icon = holder.icon;
		v.setOnClickListener(new IconClickListener(this,icon,position));
		
		return v;
	}
	
	/**
	 * Square icon sized screenWidth / 5 with integer division, e.g. 1000 gives 200 px.
	 */
	public ViewGroup.LayoutParams bindLayoutParams(ItemHolder holder) {
		ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
		params.width = AppConstants.screenWidth / 5;
		params.height = AppConstants.screenWidth / 5;
		return params;
	}

}
