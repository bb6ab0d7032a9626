/*
 * Shows grouped GroupItem lists as a sticky-header list where each row is a single-row GridView of
 * posters. The constructor splits the incoming map into two parallel lists, titles and groups,
 * kept at the same index. getHeaderView binds titles and getView binds groups, so the header and
 * row at position i describe the same category. Each row bind builds a fresh PosterAdapter for
 * that group and sizes the grid through configureGrid.
 */
package com.letv.dpkk.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.common.widget.sticklistview.StickyHeaderAdapter;
import com.letv.dpkk.config.AppConstants;
import com.letv.smartcontrol.module.entity.GroupItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuideGroupAdapter extends BaseAdapter implements StickyHeaderAdapter {
	private final String TAG = "VideoOlHotGuidAdapter";
	/**
	 * Category titles in map iteration order; index i matches index i of groups.
	 */
	private List<String> titles;
	private List<List<GroupItem>> groups;
	private Context context;
	private LayoutInflater inflater;
	private final int columns = 3;

	public GuideGroupAdapter(Context context, Map<String, List<GroupItem>> items) {
		this.context = context;
		titles = new ArrayList<String>();
		groups = new ArrayList<List<GroupItem>>();
		// Section order follows the entry order of the map passed in. A key is dropped when the
		// literal "首页" ends with it, and its value is dropped with it, so both lists stay aligned.
		for (Map.Entry<String, List<GroupItem>> item : items.entrySet()) {
			String cate = item.getKey();
			if (!"首页".endsWith(cate)) {
				titles.add(cate);
				groups.add(item.getValue());
			}
		}
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return titles == null ? 0 : titles.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new GridViewHolder();
			convertView = inflater.inflate(R.layout.vw_olhot_guid_group4gallery, null);
			viewHolder.gridView = (GridView) convertView.findViewById(R.id.videol_hot_guid_gally_item_gridview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GridViewHolder) convertView.getTag();
		}
		// A recycled row reuses only its GridView; the poster adapter and grid sizing are rebuilt
		// for the current group.
		List<GroupItem> items = groups.get(position);
		PosterAdapter posterAdapter = new PosterAdapter(this, context, items);
		viewHolder.gridView.setAdapter(posterAdapter);
		int size = items.size();
		configureGrid(posterAdapter, viewHolder.gridView, size);
		return convertView;
	}

	@Override
	public long getHeaderId(int headerPosition) {
		// Each position is its own header id, so every group gets a separate header.
		return headerPosition;
	}

	private void configureGrid(Adapter adapter, GridView gridview, int picCount) {
		// The cast requires the grid's parent in the inflated layout to be a LinearLayout; any
		// other params type throws ClassCastException.
		LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) gridview
				.getLayoutParams();
		// The width is half of screenWidth per poster; 720 with 4 posters gives 1440.
		gridParams.width = AppConstants.screenWidth * picCount / 2;
		gridview.setLayoutParams(gridParams);
		// The column width is (screenWidth + 200) / 3; 720 gives 306. NO_STRETCH keeps it fixed.
		gridview.setColumnWidth((AppConstants.screenWidth + 200) / columns);
		gridview.setStretchMode(GridView.NO_STRETCH);
		// One column per poster keeps the grid to a single row; a group of 4 gives 4 columns.
		gridview.setNumColumns(picCount);
	}

	@Override
	public View getHeaderView(int headerPosition, View convertView, ViewGroup parent) {
		TagHolder holder = null;
		if (convertView == null) {
			holder = new TagHolder(this);
			convertView = inflater.inflate(R.layout.vw_olhot_guid_gally_item_title, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.videol_hot_guid_gally_item_textview_title);
			holder.icon = (ImageView) convertView.findViewById(R.id.videol_hot_guid_gally_item_icon);
			convertView.setTag(holder);
		} else {
			holder = (TagHolder) convertView.getTag();
		}
		// Text and tags are set on every bind, so a recycled header carries this position's title
		// rather than the one it was built for.
		holder.title.setText(titles.get(headerPosition));
		holder.title.setTag(titles.get(headerPosition));
		holder.title.setOnClickListener(new TagClickListener(this));
		holder.icon.setTag(titles.get(headerPosition));
		holder.icon.setOnClickListener(new TagClickListener(this));
		return convertView;
	}
}
