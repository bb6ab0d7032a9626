/*
 * Handles taps on search results. It saves the last keyword to history, then reads the tapped
 * result's "data" item and fills a bundle with its epg, ip and logo fields under "src", "aid" and
 * "name".
 */
package com.letv.dpkk.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

public class ResultItemClickListener implements AdapterView.OnItemClickListener {
	final VideoSearchActivity activity;

	public ResultItemClickListener(VideoSearchActivity videoSearchActivity) {
		activity = videoSearchActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.saveHistory(activity.lastKeyword);
		// An item named "电影" gets no "type" entry; every other item gets one, looked up below.
		if ("电影".equals(activity.searchApi.getResults().get(position).get("data").name)) {
			Bundle bundle = new Bundle();
			bundle.putString("src", activity.searchApi.getResults().get(position).get("data").epg);
			bundle.putString("aid", activity.searchApi.getResults().get(position).get("data").ip);
			bundle.putString("name", activity.searchApi.getResults().get(position).get("data").logo);
		} else {
			Bundle bundle = new Bundle();
			String type = "nothing";
			// The type is the categories entry at the index of the first categoryIds entry equal
			// to the item's url, or "nothing" if none match. Example: a url equal to
			// categoryIds[2] gives categories[2].
			for (int i = 0; i < activity.categoryIds.length; i++) {
				String categoryId = activity.categoryIds[i];
				if (categoryId.equals(activity.searchApi.getResults().get(position).get("data").url)) {
					type = activity.categories[i];
					break;
				}
			}
			bundle.putString("src", activity.searchApi.getResults().get(position).get("data").epg);
			bundle.putString("aid", activity.searchApi.getResults().get(position).get("data").ip);
			bundle.putString("name", activity.searchApi.getResults().get(position).get("data").logo);
			bundle.putString("type", type);
		}
	}
}
