package com.letv.dpkk.module.gallery;

import com.android.volley.Response;

import com.letv.smartcontrol.module.entity.VideoOlDetail;

import java.util.ArrayList;

/**
 * Passes the per-site URL list that VideoApi parses from the response and request url.
 */
class ArrayListListener implements Response.Listener<String> {
	ArrayListListener(VideoApi outer, String url, ResponseCallback callback) {
		this.outer = outer;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		ArrayList<VideoOlDetail.Video> videoUrls = outer.parseVideosBySite(response, url);
		if (callback != null)
			callback.onSuccess(videoUrls);
	}

	final VideoApi outer;
	private final String url;
	private final ResponseCallback callback;
}
