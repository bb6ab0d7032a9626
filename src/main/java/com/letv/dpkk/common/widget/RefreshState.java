package com.letv.dpkk.common.widget;

/**
 * States of a PullToRefreshBase.
 */
public enum RefreshState {
	/** Idle, indicators hidden. */
	RESET,
	/** Being pulled, not yet far enough to refresh on release. */
	PULL_TO_REFRESH,
	/** Pulled far enough: releasing now refreshes. */
	RELEASE_TO_REFRESH,
	/** Refreshing because the user pulled and released. */
	REFRESHING,
	/** Refreshing because the code asked for it (setRefreshing()). */
	MANUAL_REFRESHING
}
