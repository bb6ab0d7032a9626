/*
 * Every tab of a TabPageIndicator shares one instance; it reads the page from the tapped TabView.
 */
package com.letv.dpkk.common.widget;

import android.view.View;

/**
 * A tap on a tab shows its page; a tap on the tab of the page already shown tells the reselect
 * listener.
 */
class TabClickListener implements View.OnClickListener {
	final TabPageIndicator indicator;

	TabClickListener(TabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View view) {
		// The current page is read before setCurrentItem, so a tap on the tab already shown can be
		// told apart from a switch.
		int oldSelected = indicator.viewPager.getCurrentItem();
		int newSelected = ((TabView) view).position;
		indicator.viewPager.setCurrentItem(newSelected);
		if (oldSelected == newSelected && indicator.reselectListener != null) {
			indicator.reselectListener.onTabReselected(newSelected);
		}
	}
}
