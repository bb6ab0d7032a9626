/*
 * Contract for a ViewPager page-change listener that attaches to a pager at a start position, sets
 * the current item, takes another page-change listener and starts auto scrolling.
 */
package com.letv.dpkk.common.widget.autoscrollviewpager;

import android.support.v4.view.ViewPager;

public interface AutoScrollController extends ViewPager.OnPageChangeListener {
    void attachViewPager(ViewPager viewPager, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void setViewPager(ViewPager viewPager);

    void startAutoScroll();
}
