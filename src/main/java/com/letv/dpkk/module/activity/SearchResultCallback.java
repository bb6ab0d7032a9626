package com.letv.dpkk.module.activity;

import com.letv.dpkk.common.widget.LoadState;
import com.letv.smartcontrol.module.entity.ChannelItem;
import com.letv.dpkk.module.gallery.ResponseCallback;

import java.util.List;
import java.util.Map;

class SearchResultCallback implements ResponseCallback<List<Map<String,ChannelItem>>>{
	final VideoSearchActivity activity;

	SearchResultCallback(VideoSearchActivity videoSearchActivity) {
		activity = videoSearchActivity;
	}
	
	@Override
	public void onFailure() {
		activity.setResultPanelVisible(true);
	}

	@Override
	public void onResult(List<Map<String, ChannelItem>> result) {
		activity.statusView.a(LoadState.Idle);
		activity.resultAdapter.notifyDataSetChanged();
		activity.setResultPanelVisible(false);

	}

}
