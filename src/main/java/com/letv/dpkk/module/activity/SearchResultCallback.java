/*
 * Receives a page of search results. Success sets the status view to Idle or TheEnd, refreshes the
 * result adapter and calls setResultPanelVisible(false); failure calls it with true.
 */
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
		// shown is read from searchApi at construction, so the callback has to be created before
		// its page lands in the results.
		shown = activity.searchApi.getResults().size();
	}

	/** How many results there were when this page was asked for: a page that adds none is the end. */
	private final int shown;
	
	@Override
	public void onFailure() {
		activity.setResultPanelVisible(true);
	}

	@Override
	public void onSuccess(List<Map<String, ChannelItem>> result) {
		// Example: with 20 results shown, a reply of 30 sets Idle to allow more loading, while a
		// reply of 20 sets TheEnd.
		activity.statusView.setState(result.size() > shown ? LoadState.Idle : LoadState.TheEnd);
		activity.resultAdapter.notifyDataSetChanged();
		activity.setResultPanelVisible(false);

	}

}
