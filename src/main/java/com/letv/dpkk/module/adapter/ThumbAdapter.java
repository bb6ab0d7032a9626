/*
 * Binds each ImageItem to one cell: getView reuses convertView through a ThumbViewHolder kept as
 * its tag, applies a square size from layoutParamsFor to the thumbnail, then asks a
 * ThumbnailLoader, made once per adapter, to load the image into it.
 */
package com.letv.dpkk.module.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.letv.dpkk.R;
import com.letv.dpkk.config.AppConstants;
import com.letv.smartcontrol.module.entity.ImageItem;
import com.letv.media.util.ThumbnailLoader;

import java.util.List;

/**
 * A grid of ImageItem thumbnails, each loaded from the item's thumbUrl.
 */
public class ThumbAdapter extends BaseAdapter {
    private Context context;
    /**
     * Overwritten on every getView call; it only refers to the cell being bound.
     */
    private ThumbViewHolder holder;
    private ThumbnailLoader imageLoader;
    private List<ImageItem> items;

    public ThumbAdapter(Context context, List<ImageItem> items) {
        this.context = context;
        this.items = items;
        imageLoader = new ThumbnailLoader(context);
    }

    public ViewGroup.LayoutParams layoutParamsFor(ThumbViewHolder holder) {
        // Mutates and returns the view's own params object.
        ViewGroup.LayoutParams lp = holder.thumb.getLayoutParams();
        // This is the same quarter-size square as the bucket rows; a screenWidth of 720 gives 180
        // by 180.
        lp.width = AppConstants.screenWidth / 4;
        lp.height = AppConstants.screenWidth / 4;
        return lp;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        // Cells carry no item object; callers must look items up by position.
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int index, View view, ViewGroup viewgroup) {
        // Recycled cells keep their ImageView; only size and image are rebound.
        if (view == null) {
            view = View.inflate(this.context, R.layout.vw_thumb_pic, null);
            this.holder = new ThumbViewHolder(this);
            this.holder.thumb = ((ImageView) view.findViewById(R.id.thumbnails_pic));
            view.setTag(this.holder);
        } else {
            this.holder = ((ThumbViewHolder) view.getTag());
        }
        ImageItem item = this.items.get(index);
        // Size is reapplied on every bind, so recycled cells follow the current screenWidth.
        this.holder.thumb.setLayoutParams(layoutParamsFor(this.holder));
        imageLoader.displayImage(item.thumbUrl, this.holder.thumb, -1, null);
        return view;
    }
}
