package com.letv.dpkk.common.widget;

import android.support.v4.view.ViewPager;

/**
 * A view that shows the pages of a ViewPager and follows its page changes.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/** Binds the pager, which must already have its adapter. */
	void setViewPager(ViewPager view);

	/** Binds the pager and selects initialPosition. */
	void bindViewPager(ViewPager view, int initialPosition);

	/** Selects a page on the pager and on the indicator. */
	void setCurrentItem(int item);

	/** The indicator is the pager's listener; outside listeners get its events from here. */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/** Rebuilds the indicator after the adapter's pages changed. */
	void notifyDataSetChanged();
}
