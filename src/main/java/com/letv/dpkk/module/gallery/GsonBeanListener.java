package com.letv.dpkk.module.gallery;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.letv.smartcontrol.module.entity.ChannelInfo;

/**
 * Passes the parsed ChannelInfo; a body that is not one is reported as a failure.
 */
class GsonBeanListener implements Response.Listener<String> {
	GsonBeanListener(VideoApi outer, ResponseCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		ChannelInfo channelInfo;
		try {
			channelInfo = new Gson().fromJson(response, ChannelInfo.class);
		} catch (JsonParseException e) {
			channelInfo = null;
		}
		// An empty body parses to null; it and a body that is not JSON count as failure.
		if (channelInfo == null) {
			if (callback != null)
				callback.onFailure();
			return;
		}
		if (callback != null)
			callback.onSuccess(channelInfo);
	}

	final VideoApi outer;
	private final ResponseCallback callback;
}
