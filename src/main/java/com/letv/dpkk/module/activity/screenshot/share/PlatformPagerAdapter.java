/*
 * Pages a grid of share targets for a view pager. The constructor merges the grid view's
 * platforms, minus those whose names are keys in hiddenPlatforms, with its custom ShareItems into
 * one list, platforms first. It then sizes a page array by ceiling division. getView builds each
 * page lazily from a slice of pageSize items and caches it, and onScreenChange highlights the
 * indicator for the current page. Item clicks go to the PlatformGridView itself, held as
 * clickListener.
 */
package com.letv.dpkk.module.activity.screenshot.share;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import m.framework.ui.widget.viewpager.ViewPagerAdapter;

class PlatformPagerAdapter extends ViewPagerAdapter
{
    PlatformGridView gridView;
    private List<Object> items;
    View.OnClickListener clickListener;
    private PlatformPageView[] pages;
    private int rowsPerPage;

    public PlatformPagerAdapter(PlatformGridView platformView)
    {
        this.gridView = platformView;

        this.items = new ArrayList<Object>();

        Platform[] visiblePlatforms = platformView.platformList;
        HashMap<String, Object> hiddenList = platformView.hiddenPlatforms;

        if (visiblePlatforms != null)
        {
            // Filtering runs only when hidden names exist; otherwise the whole array is added in
            // order.
            if ((hiddenList != null) && (hiddenList.size() > 0))
            {
                ArrayList<Platform> visiblePlatformList = new ArrayList<Platform>();
                for (Platform platform : visiblePlatforms)
                {
                    if (!hiddenList.containsKey(platform.getName()))
                    {
                        visiblePlatformList.add(platform);
                    }
                }
                visiblePlatforms = new Platform[visiblePlatformList.size()];
                for (int i = 0; i < visiblePlatforms.length; i++)
                {
                    visiblePlatforms[i] = visiblePlatformList.get(i);
                }
            }
            this.items.addAll(Arrays.asList(visiblePlatforms));
        }

        // Custom items follow the platforms, so they fill the last pages.
        ArrayList<ShareItem> customers = platformView.customers;
        if (customers != null)
        {
            this.items.addAll(customers);
        }

        this.clickListener = platformView;

        this.pages = null;
        if (this.items != null)
        {
            int count = this.items.size();
            int pageSize = platformView.pageSize;
            // Ceiling division: 10 items with pageSize 8 give 1 plus 1, so 2 pages. Zero items
            // give an empty array, and getCount then returns 0.
            int pageCount = count / pageSize;
            if (count % pageSize > 0)
            {
                ++pageCount;
            }
            this.pages = new PlatformPageView[pageCount];
        }
    }

    @Override
    public int getCount() {
        return this.pages == null ? 0 : this.pages.length;
    }

    @Override
    public View getView(int position, ViewGroup parent)
    {
        // A page built once is returned from the cache on later calls, even if the source lists
        // change.
        if (this.pages[position] == null)
        {
            int pageSize = this.gridView.pageSize;

            int startIndex = pageSize * position;

            int count = 0;
            if (this.items == null) {
                count = 0;
            }
            else
            {
                count = this.items.size();
            }

            // The last page is shortened: with 10 items and pageSize 8, position 1 starts at index
            // 8 and holds 2 items.
            if (startIndex + pageSize > count) {
                pageSize = count - startIndex;
            }

            Object[] items = new Object[pageSize];
            for (int i = 0; i < items.length; i++) {
                items[i] = this.items.get(i + startIndex);
            }
            // rowsPerPage is computed only when page 0 is built and is then passed to every later
            // page, so all pages share the first page's row count. For example, 8 items with
            // lineSize 4 give 2 rows.
            if (position == 0)
            {
                this.rowsPerPage = (items.length / this.gridView.lineSize);
                if (items.length % this.gridView.lineSize > 0) {
                    ++this.rowsPerPage;
                }
            }
            this.pages[position] = new PlatformPageView(this);
            this.pages[position].setItems(this.rowsPerPage, items);
        }
        return this.pages[position];
    }

    @Override
    public void onScreenChange(int currentScreen, int oldScreen)
    {
        // Resets every indicator to the normal bitmap, then marks currentScreen; the indicators
        // array needs one entry per page.
        ImageView[] indicators = this.gridView.indicators;
        for (int i = 0; i < indicators.length; i++)
        {
            indicators[i].setImageBitmap(this.gridView.indicatorNormal);
        }
        indicators[currentScreen].setImageBitmap(this.gridView.indicatorSelected);
    }
}
