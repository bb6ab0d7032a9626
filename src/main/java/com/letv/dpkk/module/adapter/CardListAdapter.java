/*
 * Binds maps that each hold a ChannelItem under the key "data" to card rows, recycling rows
 * through VideoCardHolder tags. FinalBitmap loads each card's image from the item's host field,
 * using three loader threads and a disk cache in the app's files directory. The loading drawable
 * serves as both the placeholder and the failure image. Positions 0 to 2 get extra top padding,
 * and the last three positions show a progress bar.
 */
package com.letv.dpkk.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.config.AppConstants;
import com.letv.smartcontrol.module.entity.ChannelItem;

import net.tsz.afinal.FinalBitmap;

import java.util.List;
import java.util.Map;

public class CardListAdapter extends BaseAdapter {

	public List<Map<String, ChannelItem>> items;
	public LayoutInflater inflater;
	public int paddingTop;
	private FinalBitmap bitmapUtils;

	public CardListAdapter(Context ctx, List<Map<String, ChannelItem>> items, int paddingTop) {
		this.items = items;
		inflater = LayoutInflater.from(ctx);
		this.paddingTop = paddingTop;
		bitmapUtils = FinalBitmap.create(ctx.getApplicationContext());
		bitmapUtils.configBitmapLoadThreadSize(3);
		bitmapUtils.configRecycleImmediately(false);
		bitmapUtils.configDiskCachePath(ctx.getApplicationContext().getFilesDir().toString());
		// 10485760 is 10 × 1024 × 1024.
		bitmapUtils.configDiskCacheSize(10485760);

		bitmapUtils.configLoadingImage(R.drawable.bg_app_loading);
		bitmapUtils.configLoadfailImage(R.drawable.bg_app_loading);
	}

	/**
	 * Width is a third of AppConstants.screenWidth and height is four ninths of it, giving a 3:4
	 * box; for example, 1080 gives 360 by 480.
	 */
	public ViewGroup.LayoutParams sizeItemLayout(VideoCardHolder holder) {
		// Mutates and returns the icon's existing LayoutParams object, so the inflated layout must
		// already have given the icon params. Integer division truncates, so a width of 1000 gives
		// 333 by 444.
		ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
		params.width = AppConstants.screenWidth / 3;
		params.height = (AppConstants.screenWidth * 4) / 9;
		return params;
	}

	@Override
	public int getCount() {
		return items.size();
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
		VideoCardHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.layout_cardlist_item, null);
			holder = new VideoCardHolder();
			holder.icon = (ImageView) view.findViewById(R.id.image_view_icon);
			holder.label = (TextView) view.findViewById(R.id.label);
			holder.progress = (ProgressBar) view.findViewById(R.id.card_progress);
			holder.banner = (ImageView) view.findViewById(R.id.card_banner);
			view.setTag(holder);
		} else {
			holder = (VideoCardHolder) view.getTag();
		}

		// Top padding for the first row
		if (position == 0 || position == 1 || position == 2) {
			// With three or fewer items, one row can match both this first-row test and the later
			// last-three test.
			holder.banner.setVisibility(View.VISIBLE);
			holder.banner.setPadding(0, paddingTop, 0, 0);
		} else {
			// Resets the padding so a recycled first-row view does not keep the offset.
			holder.banner.setPadding(0, 0, 0, 0);
		}

		// Progress
		if (position == items.size() - 3 || position == items.size() - 2 || position == items.size() - 1)
			holder.progress.setVisibility(View.VISIBLE);
		else 
			holder.progress.setVisibility(View.GONE);

		// The progress test above matches positions size-3 through size-1. With 2 items, size-3 is
		// -1, so only positions 0 and 1 match. Each map must hold a non-null "data" entry, and the
		// label shows its logo field.
		Map<String, ChannelItem> guideGroup = items.get(position);
		holder.label.setText(guideGroup.get("data").logo);
		holder.icon.setLayoutParams(sizeItemLayout(holder));
		String imgUrl = guideGroup.get("data").host;
		bitmapUtils.display(holder.icon, imgUrl);
		return view;
	}
}
