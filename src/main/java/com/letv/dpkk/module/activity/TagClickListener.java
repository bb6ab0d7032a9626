/*
 * Click handler for one keyword button built by TagListCallback. It holds that button's
 * ChannelItem and fills the same src, aid and name bundle as a tapped search result.
 */
package com.letv.dpkk.module.activity;

import android.os.Bundle;
import android.view.View;

import com.letv.smartcontrol.module.entity.ChannelItem;

class TagClickListener implements View.OnClickListener {
	final TagListCallback callback;
    private final ChannelItem item;
	
    TagClickListener(TagListCallback callback,ChannelItem item) {
		this.callback=callback;
		this.item=item;
	}

	@Override
	public void onClick(View v) {
		if ("电影".equals(item.name)) {
			Bundle bundle = new Bundle();
			bundle.putString("src", item.epg);
			bundle.putString("aid", item.ip);
			bundle.putString("name", item.logo);
		} else {
			Bundle bundle = new Bundle();
			String type = "nothing";
			// The type comes from the first categoryIds entry equal to item.url, taking the
			// categories entry at that index, or "nothing" if none match.
			for (int i = 0; i < callback.activity.categoryIds.length; i++) {
				String categoryId = callback.activity.categoryIds[i];
				if (categoryId.equals(item.url)) {
					type = callback.activity.categories[i];
					break;
				}
			}
			bundle.putString("src", item.epg);
			bundle.putString("aid", item.ip);
			bundle.putString("name", item.logo);
			bundle.putString("type", type);
		}
	}

}
