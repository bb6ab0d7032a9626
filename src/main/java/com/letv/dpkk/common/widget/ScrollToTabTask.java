/*
 * Centres one tab in the indicator with a smooth scroll, then clears the indicator's scrollTask
 * field, which holds this task.
 */
package com.letv.dpkk.common.widget;

import android.view.View;

/**
 * Scrolls the indicator so that the tab stands in its middle.
 */
class ScrollToTabTask implements Runnable {
	final TabPageIndicator indicator;
	private final View tab;

	ScrollToTabTask(TabPageIndicator indicator, View tab) {
		this.indicator = indicator;
		this.tab = tab;
	}

	@Override
	public void run() {
		// Example: a tab with left 300 and width 100 in a 400-wide indicator gives 300 - 150 =
		// 150, which puts the tab at 150..250, the middle of the view.
		int scrollPos = tab.getLeft() - (indicator.getWidth() - tab.getWidth()) / 2;
		indicator.smoothScrollTo(scrollPos, 0);
		indicator.scrollTask = null;
	}
}
