/*
 * Supplies a vertical ListView to PullToRefreshBase and answers its two edge checks from the rows
 * laid out now. An empty list is ready at both ends.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down at its top (or up at its bottom).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createView(Context context, AttributeSet attrs) {
		// The same attrs reach the list, so list attributes in the layout apply to it too.
		ListView listView = new ListView(context, attrs);
		// The layout's id stays with this wrapper, where callers look for it.
		listView.setId(android.R.id.list);
		return listView;
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	/** An empty list, or its first row showing whole. */
	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		if (list.getChildCount() == 0) {
			return true;
		}
		// The first row must not be scrolled even partly out: with top padding 8, a row top of 8
		// counts and 5 does not.
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	/** An empty list, or its last row showing whole. */
	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		int children = list.getChildCount();
		if (children == 0) {
			return true;
		}
		// The last adapter item must be laid out, with its bottom inside the bottom padding.
		return list.getLastVisiblePosition() == list.getCount() - 1
				&& list.getChildAt(children - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
	}
}
