/*
 * Binds a list of Bucket entries to rows that show a cover thumbnail, the bucket name and the
 * photo count. getView reuses convertView through an ItemViewHolder stored as its tag, resizes the
 * icon with layoutParamsFor, and hands the cover path to a ThumbnailLoader created once per
 * adapter.
 */
package com.letv.dpkk.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.config.AppConstants;
import com.letv.dpkk.module.gallery.Bucket;
import com.letv.media.util.ThumbnailLoader;

import java.util.List;

public class ItemAdapter extends BaseAdapter {
    private Context context;
    private List<Bucket> items;

    /**
     * Scratch reference overwritten by each getView call; it only points at the holder of the row
     * being bound.
     */
    private ItemViewHolder holder;
    private ThumbnailLoader imageLoader;

    public ItemAdapter(Context context, List<Bucket> items) {
        this.context = context;
        this.items = items;
        imageLoader = new ThumbnailLoader(context);
    }

    public ViewGroup.LayoutParams layoutParamsFor(ItemViewHolder holder) {
        // Mutates and returns the icon's existing params object rather than building a new one.
        ViewGroup.LayoutParams iconViewParam = holder.iconView.getLayoutParams();
        // The icon is a square a quarter of AppConstants.screenWidth on each side; for example,
        // 720 gives 180 by 180.
        iconViewParam.width = AppConstants.screenWidth / 4;
        iconViewParam.height = AppConstants.screenWidth / 4;
        return iconViewParam;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        // getView relies on this returning the Bucket itself, which it casts back.
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.vw_item, null);
            holder = new ItemViewHolder(this);

            holder.countText = (TextView) convertView.findViewById(R.id.album_item_countText);
            holder.titleText = (TextView) convertView.findViewById(R.id.album_item_nameText);
            holder.iconView = (ImageView) convertView.findViewById(R.id.album_item_iconView);

            convertView.setTag(holder);

        } else {
            holder = (ItemViewHolder) convertView.getTag();

        }

        Bucket item = (Bucket) getItem(pos);
        // Concatenating with "" turns photoCount into a String whatever its type, so the
        // CharSequence overload of setText is used.
        holder.countText.setText(item.photoCount + "");
        holder.titleText.setText(item.bucketName);

        // The size is reapplied on every bind so that recycled rows follow the current value of
        // AppConstants.screenWidth too.
        holder.iconView.setLayoutParams(layoutParamsFor(holder));

        imageLoader.displayImage(items.get(pos).coverPath, holder.iconView, -1, null);
        // Colors are set on every bind, so rows show black text whatever the layout sets.
        holder.countText.setTextColor(Color.BLACK);
        holder.titleText.setTextColor(Color.BLACK);
        return convertView;
    }

}
