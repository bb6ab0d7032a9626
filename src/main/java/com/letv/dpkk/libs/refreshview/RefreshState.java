/*
 * Single shared holder for the refresh widgets, listener, action bar and refreshing flag that
 * every class in this package reads and writes.
 */
package com.letv.dpkk.libs.refreshview;

import android.app.ActionBar;
import android.graphics.ColorFilter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class RefreshState {

    protected static RefreshState instance = new RefreshState();
    protected ActionBar actionBar = null;
    protected RefreshListener listener;
    protected LinearLayout loadingLayout;
    protected ProgressBar topProgress, middleProgress, bottomProgress;
    protected boolean refreshing = false;
    protected ColorFilter colorFilter;
    protected int displayOptions = 0;

    private RefreshState() {
    }

    protected static RefreshState getInstance() {
        // Creates a new instance if the static field has been cleared.
        if (instance == null) instance = new RefreshState();
        return instance;
    }

    /**
     * Restores the options saved by the CustomView ActionBar constructor; it does nothing when no
     * bar is set.
     */
    protected void applyDisplayOptions() {
        if (actionBar != null) {
            actionBar.setDisplayOptions(displayOptions);
        }
    }
}
