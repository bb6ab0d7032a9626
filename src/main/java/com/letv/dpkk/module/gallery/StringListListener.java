package com.letv.dpkk.module.gallery;

import android.text.TextUtils;

import com.android.volley.Response;
import com.letv.smartcontrol.module.entity.ItemEntry;

import java.util.List;

/**
 * Parses a JSON array of ItemEntry. An empty or null body, or one that is not JSON, counts as failure.
 */
class StringListListener implements Response.Listener<String> {
	StringListListener(VideoApi outer, ResponseCallback callback) {
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		if (TextUtils.isEmpty(response)) {
			if (callback != null)
				callback.onFailure();
			return;
		}
		// A body that is not a JSON array counts as failure too.
		List<ItemEntry> entries = VideoApi.parseReply(response, new StringListTypeToken(this).getType());
		if (entries == null) {
			if (callback != null)
				callback.onFailure();
			return;
		}
		if (callback != null)
			callback.onSuccess(entries);
	}

	final VideoApi outer;
	private final ResponseCallback callback;
}
