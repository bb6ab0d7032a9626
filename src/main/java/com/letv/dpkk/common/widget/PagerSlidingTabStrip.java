/*
 * setViewPager registers the strip as the pager's listener and builds one equal-width TextView per
 * page; after that every pager event first updates the strip, then goes to delegate. The line's
 * place is kept in currentPosition and currentOffset by onPageScrolled and drawn in onDraw, while
 * onPageSelected recolours the tabs.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page titled by the pager's adapter, with a line under
 * the current page's tab. A tap on a tab shows its page; the pager's page changes move the line
 * and are passed on to the listener given with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
	private static final int SELECTED_COLOR = 0xFF2E9BE6;
	private final LinearLayout tabs;
	private final Paint indicatorPaint = new Paint();
	private ViewPager pager;
	private ViewPager.OnPageChangeListener delegate;
	private int currentPosition;
	private float currentOffset;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setWillNotDraw(false);
		tabs = new LinearLayout(context);
		tabs.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(SELECTED_COLOR);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(this);
		tabs.removeAllViews();
		// The adapter must be set first; every tab has width 0 and weight 1, so five pages each
		// take a fifth of the row.
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setOnClickListener(new TabClick(i));
			tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		// Marks the pager's current tab at once; a delegate set before this is told too.
		onPageSelected(pager.getCurrentItem());
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		delegate = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPosition = position;
		// positionOffset goes from 0 toward 1 as the next page slides in; onDraw shifts the line
		// by that fraction of a tab.
		currentOffset = positionOffset;
		invalidate();
		if (delegate != null) {
			delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? SELECTED_COLOR : Color.DKGRAY);
		}
		if (delegate != null) {
			delegate.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (delegate != null) {
			delegate.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// getChildAt gives null before setViewPager or with no pages, so no line is drawn.
		View tab = tabs.getChildAt(currentPosition);
		if (tab == null) {
			return;
		}
		// All tabs share one width, so the current tab's width also spans the next: left 200,
		// width 200, offset 0.25 draws from 250 to 450.
		float left = tab.getLeft() + currentOffset * tab.getWidth();
		// A sixteenth of the height, at least 2 px: 48 px gives 3.
		int lineHeight = Math.max(2, getHeight() / 16);
		canvas.drawRect(left, getHeight() - lineHeight, left + tab.getWidth(), getHeight(), indicatorPaint);
	}

	private class TabClick implements OnClickListener {
		private final int position;

		TabClick(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Only moves the pager; colours and line follow when it reports back through this
			// listener.
			pager.setCurrentItem(position);
		}
	}
}
