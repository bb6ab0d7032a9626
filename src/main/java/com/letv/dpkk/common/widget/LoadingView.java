/*
 * setState stores any value, null included, without checking the order between states.
 */
package com.letv.dpkk.common.widget;

/**
 * Holds a paged list's LoadState (no View: the list's scroll listener reads it before asking for
 * the next page, and the request's callback sets it). Starts Idle.
 */
public class LoadingView {

	private LoadState state = LoadState.Idle;

	public void setState(LoadState state) {
		this.state = state;
	}

	public LoadState getState() {
		return state;
	}
}
