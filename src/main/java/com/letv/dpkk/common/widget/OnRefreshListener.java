/*
 * Receives the view being refreshed; the refresh lasts until its onRefreshComplete() is called.
 */
package com.letv.dpkk.common.widget;

import android.view.View;

/**
 * Told when a PullToRefreshBase starts refreshing; getState() tells whether the user pulled
 * (REFRESHING) or the code asked (MANUAL_REFRESHING).
 */
public interface OnRefreshListener<T extends View> {
	void onRefresh(PullToRefreshBase<T> refreshView);
}
