/*
 * Builds a vertical share panel from the share_platform_grid layout. setPlatforms stores the
 * platform array, creates a PlatformPagerAdapter over this view, makes one indicator ImageView per
 * adapter page, and attaches the adapter to the pager as both its content and its page-change
 * listener. The view is also the click listener: it turns a tapped view's Platform tag into a
 * callback, using the params fixed at construction.
 */
package com.letv.dpkk.module.activity.screenshot.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;

import com.letv.dpkk.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The share panel: pages of platform icons (PlatformPageView), lineSize to a row and pageSize to a
 * page, with one indicator dot per page below them. A tap on a platform hands it, with the share
 * parameters, to the ShareListener.
 */
class PlatformGridView extends LinearLayout implements View.OnClickListener
{
    Platform[] platformList;
    HashMap<String, Object> hiddenPlatforms;
    ArrayList<ShareItem> customers;
    int lineSize = 4;
    int pageSize = 8;
    ImageView[] indicators;
    Bitmap indicatorNormal;
    Bitmap indicatorSelected;

    private final Platform.ShareParams shareParams;
    private final ShareListener shareListener;

    PlatformGridView(Context context, Platform.ShareParams params, ShareListener listener)
    {
        super(context);
        shareParams = params;
        shareListener = listener;
        setOrientation(VERTICAL);
        inflate(context, R.layout.share_platform_grid, this);
        // Both indicator bitmaps are decoded once here and kept in fields for the life of the
        // view.
        indicatorNormal = BitmapFactory.decodeResource(getResources(), R.drawable.share_indicator_normal);
        indicatorSelected = BitmapFactory.decodeResource(getResources(), R.drawable.share_indicator_selected);
    }

    void setPlatforms(Platform[] platforms)
    {
        platformList = platforms;
        PlatformPagerAdapter adapter = new PlatformPagerAdapter(this);

        LinearLayout indicatorRow = (LinearLayout) findViewById(R.id.share_indicators);
        // Old dots are removed first, so calling setPlatforms again rebuilds the row to the new
        // page count instead of appending to it.
        indicatorRow.removeAllViews();
        indicators = new ImageView[adapter.getCount()];
        for (int i = 0; i < indicators.length; i++)
        {
            indicators[i] = new ImageView(getContext());
            indicatorRow.addView(indicators[i]);
        }

        ViewPager pager = (ViewPager) findViewById(R.id.share_pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(adapter);
        adapter.onScreenChange(0, 0);
    }

    @Override
    public void onClick(View v)
    {
        // The tapped view's tag must hold a Platform; a tag of any other type throws
        // ClassCastException here.
        shareListener.onShare((Platform) v.getTag(), shareParams);
    }
}
