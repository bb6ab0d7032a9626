/*
 * Loads the next page of search results when the grid is scrolled to its end. It also relayouts
 * and refocuses the grid whenever the scroll state changes.
 */
package com.letv.dpkk.module.activity;

import android.widget.AbsListView;

import com.letv.dpkk.common.widget.LoadState;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final VideoSearchActivity activity;

	LoadMoreScrollListener(VideoSearchActivity videoSearchActivity) {
		activity = videoSearchActivity;
	}
	


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Requests a page only when the last item is visible, the status view is neither Loading
		// nor TheEnd, and the adapter holds results; totals of 0 and 2 are skipped. Example: first
		// 8, visible 12 and total 20 trigger nextPage with the current text.
		if(activity.statusView.getState() != LoadState.Loading && 
				activity.statusView.getState() != LoadState.TheEnd &&
			firstVisibleItem + visibleItemCount == totalItemCount && 
			totalItemCount != 0 &&
			totalItemCount != 2 &&
			activity.resultAdapter.getCount() > 0){
			activity.loadSearchResult(
					activity.searchInput.getEditableText().toString(), activity.nextPage());
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		activity.resultGrid.requestLayout();
		activity.resultGrid.requestFocus();
	}
	
}
