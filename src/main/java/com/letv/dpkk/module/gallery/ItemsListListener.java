/*
 * Parses a reply as ChannelInfo and appends each item, wrapped in its own single-entry map under
 * the key data, to the results list VideoApi returns from getResults. The callback then receives
 * that list; items are appended, so whatever the list already held stays. A reply that fails to
 * parse calls onFailure and adds nothing.
 */
package com.letv.dpkk.module.gallery;

import com.android.volley.Response;
import com.letv.smartcontrol.module.entity.ChannelInfo;
import com.letv.smartcontrol.module.entity.ChannelItem;

import java.util.HashMap;
import java.util.Map;

class ItemsListListener implements Response.Listener<String> {
	ItemsListListener(VideoApi outer, ResponseCallback callback) {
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
		Map<String, ChannelItem> map = null;
		if (channelInfo.items != null) {
			for (int i = 0; i < channelInfo.items.size(); i++) {
				map = new HashMap<String, ChannelItem>();
				map.put("data", channelInfo.items.get(i));
				outer.getResults().add(map);
			}
		}
		if (callback != null)
			callback.onSuccess(outer.getResults());
	}

	final VideoApi outer;
	private final ResponseCallback callback;
}
