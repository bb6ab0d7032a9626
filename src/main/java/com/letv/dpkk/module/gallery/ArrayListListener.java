package com.letv.dpkk.module.gallery;

import com.android.volley.Response;

import com.letv.smartcontrol.module.entity.VideoOlDetail;

import java.util.ArrayList;

/**
 * Passes the per-site URL list that VideoApi parses from the response for this site.
 */
class ArrayListListener implements Response.Listener<String> {
	ArrayListListener(VideoApi outer, String site, ResponseCallback callback) {
		this.outer = outer;
		this.site = site;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		ArrayList<VideoOlDetail.Video> videoUrls = outer.parseVideosBySite(response, site);
		if (callback != null)
			callback.onSuccess(videoUrls);
	}

	final VideoApi outer;
	private final String site;
	private final ResponseCallback callback;
}
