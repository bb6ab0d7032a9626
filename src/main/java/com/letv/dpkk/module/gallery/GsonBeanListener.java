package com.letv.dpkk.module.gallery;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.letv.smartcontrol.module.entity.ChannelInfo;

/**
 * Passes the parsed ChannelInfo. Gson throws on malformed JSON before the callback runs.
 */
class GsonBeanListener implements Response.Listener<String> {
	GsonBeanListener(VideoApi outer, ResponseCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		ChannelInfo channelInfo = new Gson().fromJson(response, ChannelInfo.class);
		if (callback != null)
			callback.onSuccess(channelInfo);
	}

	final VideoApi outer;
	private final ResponseCallback callback;
}
