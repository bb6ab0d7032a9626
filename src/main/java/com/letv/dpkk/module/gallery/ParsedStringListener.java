package com.letv.dpkk.module.gallery;

import com.android.volley.Response;

/**
 * Passes the first video URL that VideoApi finds in the response for this url.
 */
class ParsedStringListener implements Response.Listener<String> {
	ParsedStringListener(VideoApi outer, String url, ResponseCallback callback) {
		this.outer = outer;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		String firstVideoUrl = outer.findFirstVideoUrl(response, url);
		if (callback != null)
			callback.onSuccess(firstVideoUrl);
	}

	final VideoApi outer;
	private final String url;
	private final ResponseCallback callback;
}
