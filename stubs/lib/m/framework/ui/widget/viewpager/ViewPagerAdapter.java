/*
 * Stands in for m.framework.ui.widget.viewpager.ViewPagerAdapter (the paging adapter that ships
 * with ShareSDK's share grid). It is built on the support ViewPager: add it to a ViewPager as
 * adapter and as page-change listener, and it hands out getView() pages and reports each page
 * change through onScreenChange(current, old).
 */
package m.framework.ui.widget.viewpager;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private int currentScreen;

    public abstract int getCount();

    public abstract View getView(int index, ViewGroup parent);

    public abstract void onScreenChange(int currentScreen, int oldScreen);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = getView(position, container);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object page) {
        container.removeView((View) page);
    }

    @Override
    public boolean isViewFromObject(View view, Object page) {
        return view == page;
    }

    @Override
    public void onPageSelected(int position) {
        int old = currentScreen;
        currentScreen = position;
        onScreenChange(position, old);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
