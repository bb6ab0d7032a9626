/*
 * Wraps a ViewPager in the pull-to-refresh base, pulling horizontally, so that a pull is offered
 * only at either end of the pager. createView builds the wrapped pager with the given attributes
 * and a fixed id. The two readiness checks cast getRefreshableView back to ViewPager, so they rely
 * on the refreshable view being that pager.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.letv.dpkk.R;

public class PullToRefreshViewPager extends PullToRefreshBase {

    public PullToRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshViewPager(Context context) {
        super(context);
    }

    /**
     * 创建被包装的视图
     */
    @Override
    protected View createView(Context context, AttributeSet attrs) {
        return createViewPager(context, attrs);

    }

    /**新建一个用于拉动刷新的ViewPager
     *
     * @param context 视图所在的上下文
     * @param attrs view的属性
     * @return 新建的ViewPager
     */
    protected ViewPager createViewPager(Context context, AttributeSet attrs) {

        ViewPager viewPager = new ViewPager(context, attrs);
        viewPager.setId(R.id.contentview);
        return viewPager;
    }

    /**
     * @return 水平滚动
     */
    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.HORIZONTAL;
    }

    /**
     * @return 当前是否停在第一页
     */
    @Override
    protected boolean isReadyForPullStart() {
        final ViewPager viewPager = (ViewPager) getRefreshableView();

        // With no adapter there are no pages, so a pull from the start is never offered.
        if (null != viewPager.getAdapter()) {
            return viewPager.getCurrentItem() == 0;
        }

        return false;
    }

    /**
     * @return 当前是否停在最后一页
     */
    @Override
    protected boolean isReadyForPullEnd() {
        final ViewPager viewPager = (ViewPager) getRefreshableView();
        final PagerAdapter adapter = viewPager.getAdapter();

        if (null != adapter) {
            // With 5 pages, a pull from the end is offered only when the current item is 4.
            return viewPager.getCurrentItem() == adapter.getCount() - 1;
        }

        return false;
    }
}
