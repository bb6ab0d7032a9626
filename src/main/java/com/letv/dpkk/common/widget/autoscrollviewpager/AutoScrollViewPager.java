/*
 * ViewPager whose steps are timed by an AutoScrollHandler that holds this pager. All scheduling
 * uses message 0, so removing that message cancels any step that is waiting. Detaching from the
 * window cancels it too.
 */
package com.letv.dpkk.common.widget.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that moves to the next page every autoScrollInterval ms once started, going back to
 * the first page after the last.
 */
public class AutoScrollViewPager extends ViewPager {
	long autoScrollInterval = 3000;
	private final AutoScrollHandler handler = new AutoScrollHandler(this);

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		scrollOnce(autoScrollInterval);
	}

	public void stopAutoScroll() {
		handler.removeMessages(0);
	}

	/** Shows the next page, or the first one after the last. */
	void advanceItem() {
		PagerAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		// With zero or one page there is nowhere to move. Example: with 5 pages and page 4 shown,
		// (4 + 1) % 5 = 0 goes back to the first page.
		if (count > 1) {
			setCurrentItem((getCurrentItem() + 1) % count, true);
		}
	}

	/** Schedules the next step after delayMs, replacing one already scheduled. */
	void scrollOnce(long delayMs) {
		// Removing first keeps at most one step queued, so calling startAutoScroll twice does not
		// double the pace.
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, delayMs);
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}
