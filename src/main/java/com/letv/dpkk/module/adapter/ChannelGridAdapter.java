/*
 * Binds HistoryRecord entries to grid cells inflated from circle_channel_item, showing each title
 * and an icon chosen by the record's source. Clicking a cell is forwarded to the GridView's own
 * item-click handling through GridItemClickListener. Cells are recycled via GridItemHolder tags.
 */
package com.letv.dpkk.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.letv.dpkk.R;
import com.letv.smartcontrol.module.entity.HistoryRecord;

import java.util.List;

public class ChannelGridAdapter extends BaseAdapter {
	private List<HistoryRecord> items;
	GridView gridView;

	private LayoutInflater inflater = null;

	public HistoryRecord getItemAt(int position) {
		return items.get(position);
	}

	public ChannelGridAdapter(GridView gridView, Context ctx, List<HistoryRecord> items) {
		this.gridView = gridView;
		this.items = items;
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return getItemAt(position);
	}

	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		GridItemHolder holder;

		// Also reinflates when a passed view carries no holder tag.
		if (view == null || view.getTag() == null) {
			view = inflater.inflate(R.layout.circle_channel_item, null);
			holder = new GridItemHolder(view);
			view.setTag(holder);
		} else {
			holder = (GridItemHolder) view.getTag();
		}
		HistoryRecord item = getItemAt(position);

		/**
		 * 填充title;
		 */
		holder.title.setText(item.getTitle());
		holder.title.setTextColor(Color.parseColor("#435261"));
		((RelativeLayout.LayoutParams) holder.title.getLayoutParams()).topMargin = 15;
		// getSource must be non-null. Only the exact value "build" gets all_favor, and every other
		// value gets all_close.
		if(item.getSource().equals("build")){
			
			holder.icon.setImageResource(R.drawable.all_favor);
		}else {
			holder.icon.setImageResource(R.drawable.all_close);
		}

				// A new listener on each bind keeps the stored position current when a cell is
				// recycled for another row.
				view.setOnClickListener(new GridItemClickListener(this, holder.icon, position));

		return view;
	}
}
