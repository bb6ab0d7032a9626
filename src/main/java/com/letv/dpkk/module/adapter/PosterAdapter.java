/*
 * Fills one grid row with GroupItem posters: each cell shows the item's name and an image fetched
 * from its link through FinalBitmap, and a click on the cell goes to a DetailClickListener holding
 * that item. The constructor configures the FinalBitmap instance before any bind, and getView
 * resizes every cell through layoutParamsFor.
 */
package com.letv.dpkk.module.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.config.AppConstants;
import com.letv.smartcontrol.module.entity.GroupItem;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

public class PosterAdapter extends BaseAdapter {
	/**
	 * The GuideGroupAdapter whose row created this adapter.
	 */
	final GuideGroupAdapter owner;
	private LayoutInflater inflater;
	private List<GroupItem> items;
	private FinalBitmap bitmapUtils;

	/**
	 * The raw List is stored unchecked; getView reads its elements as GroupItem, so any other
	 * element type fails there with ClassCastException.
	 */
	public PosterAdapter(GuideGroupAdapter adapter, Context context, List items) {
		owner = adapter;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		bitmapUtils = FinalBitmap.create(context.getApplicationContext());
		// Three loader threads, images kept rather than recycled at once, and a disk cache of 1024
		// * 1024 * 10 = 10,485,760 bytes in the app's files directory.
		bitmapUtils.configBitmapLoadThreadSize(3);
		bitmapUtils.configRecycleImmediately(false);
		bitmapUtils.configDiskCachePath(context.getApplicationContext().getFilesDir().toString());
		bitmapUtils.configDiskCacheSize(1024 * 1024 * 10);

		// poster_default fills a cell both while its image loads and when loading fails.
		bitmapUtils.configLoadingImage(R.drawable.poster_default);
		bitmapUtils.configLoadfailImage(R.drawable.poster_default);
	}

	public ViewGroup.LayoutParams layoutParamsFor(ItemHolder holder) {
		ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
		// A 3:4 portrait poster, one third of screenWidth wide; 720 gives 240 by 320.
		lp.width = AppConstants.screenWidth / 3;
		// Integer division truncates: a screenWidth of 721 gives 240 wide and 2884 / 9 = 320 high.
		lp.height = AppConstants.screenWidth * 4 / 9;
		return lp;
	}
 
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ItemHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ItemHolder(this);
			convertView = inflater.inflate(R.layout.vw_olhot_guid_gally_item,
					null);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.videol_hot_guid_gally_item_gridview_item_image);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.videol_hot_guid_gally_item_gridview_item_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemHolder) convertView.getTag();
		}
		
		viewHolder.icon.setLayoutParams(layoutParamsFor(viewHolder));
		GroupItem item = items.get(pos);
		bitmapUtils.display(viewHolder.icon, item.link);
		viewHolder.title.setText(item.name);
		// A new listener per bind ties the click to this position's item, not to the one a
		// recycled cell showed before.
		convertView.setOnClickListener(new DetailClickListener(this, item));
		return convertView;
	}

	public void openDetail(String name, String src, String flag,String iptvAlbumId) {
		if (flag.equals("电影")) {
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putString("iptvAlbumId",iptvAlbumId);
			bundle.putString("src", src);
			bundle.putString("flag", flag);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("name", name);
			bundle.putString("iptvAlbumId",iptvAlbumId);
			bundle.putString("flag", flag);
			bundle.putString("src", src);
			bundle.putString("type", flag);
		}
	}

}
