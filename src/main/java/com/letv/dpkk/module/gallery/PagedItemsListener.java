package com.letv.dpkk.module.gallery;

import com.android.volley.Response;
import com.letv.dpkk.common.widget.LoadState;
import com.letv.dpkk.common.widget.LoadingView;
import com.letv.smartcontrol.module.entity.ChannelInfo;
import com.letv.smartcontrol.module.entity.ChannelItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Appends each item to VideoApi's shared results. The callback gets null and must read
 * getResults().
 */
class PagedItemsListener implements Response.Listener<String> {
	PagedItemsListener(VideoApi outer, LoadingView loadingDialog,
			ResponseCallback callback) {
		this.outer = outer;
		this.loadingDialog = loadingDialog;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		// Reset before parsing, so the view leaves the loading state on a failed reply too.
		loadingDialog.setState(LoadState.Idle);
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
				// Each item gets its own single-entry map under key "data". Results build up
				// across calls and are never cleared here.
				map = new HashMap<String, ChannelItem>();
				map.put("data", channelInfo.items.get(i));
				outer.getResults().add(map);
			}
		}
		if (callback != null)
			callback.onSuccess(null);
	}

	final VideoApi outer;
	private final LoadingView loadingDialog;
	private final ResponseCallback callback;
}
