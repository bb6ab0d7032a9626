/*
 * Renders ChannelCategory groups in an expandable list in which each child row packs one, two or
 * three of the group's items side by side. getChildType picks the packing from the group name
 * against the categories table, or from a non-empty duration. getChildrenCount divides itemCount
 * by that packing, rounding up, and getChildView maps a row back to item indices before bindChild
 * fills each slot. Cell widths and heights are computed once from the display width and shared by
 * all rows.
 */
package com.letv.dpkk.module.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.smartcontrol.module.entity.ChannelCategory;
import com.letv.media.util.ImageLoader;

import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * getChildType tests these entries by index, so reordering the array changes which layout each
	 * category gets.
	 */
	public static final String[] categories = {"首页", "热点", "电影", 
			"电视剧", "体育", "微电影", 
			"动漫", "综艺"};
	/**
	 * Read by ChildClickListener to choose between tag ids and tag names.
	 */
	Boolean expanded = false;
	/**
	 * getChildType returns only 1, 2 or 3. These must stay below the 4 reported by
	 * getChildTypeCount, since the list uses type values as recycling slots.
	 */
	final int typeSingle = 1;
	final int typeDouble = 2;
	final int typeTriple = 3;
	final int typeQuad = 4;
	private Context context;
	/**
	 * Serves two-per-row cells. imageLoaderTwo serves three-per-row cells, and one-per-row cells
	 * get no image from bindChild.
	 */
	private ImageLoader imageLoaderOne;
	private ImageLoader imageLoaderTwo;
	private LayoutInflater inflater;
	float itemWidthThird;
	float itemWidthHalf;
	int wideHeight;
	int tallHeight;

	List<ChannelCategory> groups;

	public CategoryExpandableAdapter(Context context, List<ChannelCategory> groups, DisplayMetrics displayMetrics) {
		LayoutInflater inflater = LayoutInflater.from(context);
		this.context = context;
		this.inflater = inflater;
		this.groups = groups;

		// Initialize
		imageLoaderOne = new ImageLoader(1);
		imageLoaderTwo = new ImageLoader(4);
		
		// The inflater's context must be an Activity. 40 px is taken off the display width before
		// splitting: a width of 1080 gives 346.67 for a third and 520 for a half.
		itemWidthThird = (((Activity) inflater.getContext()).getWindowManager().getDefaultDisplay().getWidth() - 40) / 3f;
		itemWidthHalf = (((Activity) inflater.getContext()).getWindowManager().getDefaultDisplay().getWidth() - 40) / 2f;
		
			// The (int) cast truncates. With width 1080, wideHeight is 520 × 9 / 16 = 292 (16:9),
			// and tallHeight is 346.67 × 4 / 3 = 462 (3:4).
			wideHeight = (int) (itemWidthHalf * 9 / 16);
			tallHeight = (int) (itemWidthThird * 4 / 3);
	}

	private void bindChild(final TextView topTv, final TextView bottomTv, 
			final ImageView iconImageView, final int groupPosition,
			final String title, final String artist, 
			final String boardCoverImageUrl, final int posNo, View view) {
		
		/**
		 * Set top text
		 */
		topTv.setText(title);

		/**
		 * Set icon
		 */
		if (null != boardCoverImageUrl) {
			// Passes the item index posNo rather than the row position, so the durations check in
			// getChildType looks at this item.
			switch (getChildType(groupPosition, posNo)) {
				case typeDouble:
					imageLoaderOne.displayImage(boardCoverImageUrl, iconImageView);
					break;
				case typeTriple:
					imageLoaderTwo.displayImage(boardCoverImageUrl, iconImageView);
					break;
			}
		}
		
		// Undoes the INVISIBLE state a recycled slot may carry from an earlier row that had fewer
		// items.
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(new ChildClickListener(this, groupPosition,posNo));
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Index 0 gives single. Index 1 or 4, or else a non-empty duration at childPosition, gives
		// double. Anything else gives triple. For other names, durations must hold an entry at
		// childPosition. A group whose durations differ can mix row types.
		ChannelCategory groupData = groups.get(groupPosition);
		if (categories[0].equals(groupData.name))
			return typeSingle;
		else if (categories[1].equals(groupData.name) || categories[4].equals(groupData.name) || !TextUtils.isEmpty(groupData.durations.get(childPosition)))
			return typeDouble;
		else if (categories[2].equals(groupData.name) || categories[3].equals(groupData.name) || categories[5].equals(groupData.name)
				|| categories[6].equals(groupData.name) || categories[7].equals(groupData.name))
			return typeTriple;
		else
			return typeTriple;
	}

	@Override
	public int getChildTypeCount() {
		return 4;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view,
			ViewGroup parent) {
		ExpandableChildHolder holder;

		// The holder fields set here encode the layout: time1 stays null for single, and title2
		// stays null for double.
		if (null == view) {
			holder = new ExpandableChildHolder(this);
			switch (getChildType(groupPosition, childPosition)) {
				case typeSingle:
					view = inflater.inflate(R.layout.expandable_elv_child_single, null);
					holder.title1 = (TextView) view.findViewById(R.id.tv_title_1);
					holder.time2 = (TextView) view.findViewById(R.id.tv_time_2);
					holder.image1 = (ImageView) view.findViewById(R.id.iv_image_1);
					break;
				case typeDouble:
					view = inflater.inflate(R.layout.expandable_elv_child_double, null);
					holder.title1 = (TextView) view.findViewById(R.id.tv_title_1);
					holder.time2 = (TextView) view.findViewById(R.id.tv_time_2);
					holder.image1 = (ImageView) view.findViewById(R.id.iv_image_1);
					holder.time1 = (TextView) view.findViewById(R.id.tv_time_1);
					holder.count1 = (TextView) view.findViewById(R.id.tv_count_1);
					holder.image2 = (ImageView) view.findViewById(R.id.iv_image_2);
					break;
				case typeTriple:
					view = inflater.inflate(R.layout.expandable_elv_child_triple, null);					
					holder.title1 = (TextView) view.findViewById(R.id.tv_title_1);
					holder.time2 = (TextView) view.findViewById(R.id.tv_time_2);
					holder.image1 = (ImageView) view.findViewById(R.id.iv_image_1);
					holder.time1 = (TextView) view.findViewById(R.id.tv_time_1);
					holder.count1 = (TextView) view.findViewById(R.id.tv_count_1);
					holder.image2 = (ImageView) view.findViewById(R.id.iv_image_2);
					holder.title2 = (TextView) view.findViewById(R.id.tv_title_2);
					holder.count2 = (TextView) view.findViewById(R.id.tv_count_2);
					holder.image3 = (ImageView) view.findViewById(R.id.iv_image_3);
					break;
			}
			view.setTag(holder);
		} else {
			holder = (ExpandableChildHolder) view.getTag();
		}
		// Maps row c to item indices. Single uses c; double uses 2c and 2c+1; triple uses 3c to
		// 3c+2. For example, triple row 2 gives 6, 7 and 8. With itemCount 7, tags 7 and 8 exceed
		// 6, become -1, and their slots are hidden.
		int tag1 = -1, tag2 = -1, tag3 = -1;
		List<String> coverUrls = groups.get(groupPosition).coverUrls;
		List<String> artists = groups.get(groupPosition).artists;
		List<String> titles = groups.get(groupPosition).titles;
		if (null == holder.time1) {
			tag1 = childPosition;
			tag2 = -1;
			tag3 = -1;
		} else if (null != holder.time1 && null == holder.title2) {
			tag1 = childPosition * 2;
			tag2 = tag1 + 1;
			tag3 = -1;

		} else if (null != holder.time1 && null != holder.title2) {
			tag1 = childPosition * 3;
			tag2 = tag1 + 1;
			tag3 = tag1 + 2;
		}
		if (tag2 > groups.get(groupPosition).itemCount - 1)
			tag2 = -1;
		if (tag3 > groups.get(groupPosition).itemCount - 1)
			tag3 = -1;

		// The first three direct children of the row layout are the item slots. getChildAt returns
		// null past the last child, which skips the sizing below for single rows.
		View item0 = ((ViewGroup)view).getChildAt(0);
		View item1 = ((ViewGroup)view).getChildAt(1);
		View item2 = ((ViewGroup)view).getChildAt(2);
		
		if (tag1 != -1)
			bindChild(holder.title1, holder.time2, holder.image1, groupPosition, titles.get(tag1),
					artists.get(tag1), coverUrls.get(tag1), tag1, item0);
		else
			item0.setVisibility(View.INVISIBLE);
		if (null != item1) {
			if (tag2 != -1)
				bindChild(holder.time1, holder.count1, holder.image2, groupPosition, titles.get(tag2), artists.get(tag2),
						coverUrls.get(tag2), tag2, item1);
			else
				item1.setVisibility(View.INVISIBLE);

			// Two-per-row sizing uses half width, with images wideHeight tall and titles
			// wrap_content. Triple rows pass through here first, and the block below then replaces
			// these params.
			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((int) (itemWidthHalf), wideHeight);
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (itemWidthHalf),
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			((ViewGroup) holder.title1.getParent()).updateViewLayout(holder.title1, params2);
			((ViewGroup) holder.time1.getParent()).updateViewLayout(holder.time1, params2);
			
			((ViewGroup) holder.image1.getParent()).updateViewLayout(holder.image1, params1);
			((ViewGroup) holder.image2.getParent()).updateViewLayout(holder.image2, params1);
			
			view.setPadding(10, 0, 0, 10);
			if (null != item2) {
				if (tag3 != -1)
					bindChild(holder.title2, holder.count2, holder.image3, groupPosition, titles.get(tag3),
							artists.get(tag3), coverUrls.get(tag3), tag3, item2);
				else
					item2.setVisibility(View.INVISIBLE);
				// Three-per-row sizing uses third width, with images tallHeight tall. holder.time1
				// serves as the second slot's title.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (itemWidthThird), tallHeight);
				LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams((int) (itemWidthThird),
						LinearLayout.LayoutParams.WRAP_CONTENT);				

				((ViewGroup) holder.title1.getParent()).updateViewLayout(holder.title1, params3);
				((ViewGroup) holder.time1.getParent()).updateViewLayout(holder.time1, params3);
				((ViewGroup) holder.title2.getParent()).updateViewLayout(holder.title2, params3);
				((ViewGroup) holder.image1.getParent()).updateViewLayout(holder.image1, params);
				((ViewGroup) holder.image2.getParent()).updateViewLayout(holder.image2, params);
				((ViewGroup) holder.image3.getParent()).updateViewLayout(holder.image3, params);
				
				view.setPadding(10, 0, 0, 10);
				
			}
		}
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int childSize = 0;

		// Uses the type of child 0 for the whole group, then divides with ceiling. An itemCount of
		// 7 gives 4 rows as double and 3 rows as triple.
		switch (getChildType(groupPosition, 0)) {
			case typeSingle:
				childSize = groups.get(groupPosition).itemCount;
				break;
			case typeDouble:
				childSize = groups.get(groupPosition).itemCount % 2 == 0 ? groups.get(groupPosition).itemCount / 2
						: groups.get(groupPosition).itemCount / 2 + 1;
				break;
			case typeTriple:
				childSize = groups.get(groupPosition).itemCount % 3 == 0 ? groups.get(groupPosition).itemCount / 3
						: groups.get(groupPosition).itemCount / 3 + 1;
				break;
			default:
				childSize = groups.get(groupPosition).itemCount;
				break;
		}
		return childSize;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		// Inflates a fresh header on every call instead of reusing the passed view. The layout's
		// root must be a TextView.
		TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.expandable_elv_group, null);
		String tagName = groups.get(groupPosition).name;
		textView.setText(tagName == null ? "" : tagName);
		textView.setOnClickListener(new GroupClickListener(this));
		return textView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returns false for every child. Clicks are handled by the per-slot listeners that
		// bindChild sets.
		return false;
	}
}
