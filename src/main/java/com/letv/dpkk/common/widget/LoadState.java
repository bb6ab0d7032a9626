/*
 * Plain constants with no data; LoadingView holds one and starts at Idle.
 */
package com.letv.dpkk.common.widget;

/**
 * Paging state of a list that loads page by page: Idle may ask for the next page, Loading waits for
 * one, TheEnd has had a page that brought nothing more.
 */
public enum LoadState {
	Idle, Loading, TheEnd
}
