/*
 * Creates a fresh blank View on the stored context for every tab, whatever its tag. The view has
 * zero minimum width and height, so the TabHost's own content area takes no room.
 */
package com.letv.dpkk.module.manager;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * The TabHost's own content of a tab: an empty view, since TabManager shows the tab's fragment in
 * its container instead.
 */
class EmptyTabFactory implements TabHost.TabContentFactory {
    private final Context context;

    EmptyTabFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View v = new View(context);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
    }
}
