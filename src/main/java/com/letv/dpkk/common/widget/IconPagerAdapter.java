/*
 * Indexes run from 0 to getCount() - 1, one icon per page.
 */
package com.letv.dpkk.common.widget;

/**
 * A pager adapter whose pages have an icon, shown left of the tab title by TabPageIndicator.
 */
public interface IconPagerAdapter {
	/** The drawable for the page's tab, 0 for none. */
	int getIconResId(int index);

	int getCount();
}
