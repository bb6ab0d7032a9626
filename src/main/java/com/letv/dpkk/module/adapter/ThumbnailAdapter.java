/*
 * Shows VideoItem entries as square icon cells titled with a single-line formatted duration,
 * reusing cells through ThumbnailHolder tags. Each bind resizes the icon to a quarter of
 * AppConstants.screenWidth. A null list counts as empty.
 */
package com.letv.dpkk.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.config.AppConstants;
import com.letv.smartcontrol.module.entity.VideoItem;
import com.letv.media.util.DeviceUtils;

import java.util.List;

public class ThumbnailAdapter extends BaseAdapter {

	private Context context;
	public List<VideoItem> items;

	public ThumbnailAdapter(Context context, List<VideoItem> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Icons are square, with each side a quarter of AppConstants.screenWidth; for example, 1080
	 * gives 270 by 270.
	 */
	public ViewGroup.LayoutParams sizeItemLayout(ThumbnailHolder holder) {
		// Mutates the icon's existing params, so the inflated layout must supply them. Integer
		// division makes a width of 1000 give 250 by 250.
		ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
		params.width = AppConstants.screenWidth / 4;
		params.height = AppConstants.screenWidth / 4;

		return params;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ThumbnailHolder holder;
		
		if (view == null) {
			holder = new ThumbnailHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.thumbnail_item, null);
			holder.icon = (ImageView) view.findViewById(R.id.thumbnail_icon);
			holder.title = (TextView) view.findViewById(R.id.thumbnail_title);
			view.setTag(holder);
		} else {
			holder = (ThumbnailHolder) view.getTag();
		}

		VideoItem item = items.get(position);
		// Reapplied on every bind, so a recycled cell picks up any change to
		// AppConstants.screenWidth.
		holder.icon.setLayoutParams(sizeItemLayout(holder));
		holder.title.setSingleLine();
		
		// The title shows the item's duration as formatted by DeviceUtils, not a name.
		holder.title.setText(DeviceUtils.formatDuration(item.getDuration()));
		
		return view;
	}
}
