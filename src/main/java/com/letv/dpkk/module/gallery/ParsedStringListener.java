package com.letv.dpkk.module.gallery;

import com.android.volley.Response;

/**
 * Passes the first video URL that VideoApi finds in the response for this site.
 */
class ParsedStringListener implements Response.Listener<String> {
	ParsedStringListener(VideoApi outer, String site, ResponseCallback callback) {
		this.outer = outer;
		this.site = site;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		String firstVideoUrl = outer.findFirstVideoUrl(response, site);
		if (callback != null)
			callback.onSuccess(firstVideoUrl);
	}

	final VideoApi outer;
	private final String site;
	private final ResponseCallback callback;
}
