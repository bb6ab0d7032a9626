package com.letv.dpkk.module.gallery;

import com.android.volley.Response;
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
		// An empty reply, or one that is not JSON, counts as failure.
		ChannelInfo channelInfo = VideoApi.parseReply(response, ChannelInfo.class);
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
