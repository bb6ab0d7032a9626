/*
 * Hosts the refreshing list. It inflates a layout holding a CustomListView and the progress
 * widgets, stores those widgets in the shared RefreshState and listens for touches on the list's
 * grandparent. Drags there go through a GestureListener, which calls onScrollDistance to fill the
 * bars and onPullTriggered to start a refresh; the list view does the same for its own
 * over-scroll. Client code starts a refresh with startRefresh and ends it with completeRefresh,
 * and each notifies the RefreshListener. The static sSkipRefresh flag, shared by every instance,
 * decides whether the action bar header is reset on release.
 */
package com.letv.dpkk.libs.refreshview;

import android.app.ActionBar;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.letv.dpkk.R;

public class CustomView extends RelativeLayout implements View.OnTouchListener, ScrollListener {

    /**
     * Set true by every constructor except the ActionBar one with a non-null bar, which leaves the
     * existing value as it is.
     */
    public static boolean sSkipRefresh = false;
    private ActionBar actionBar;
    private GestureDetector gestureDetector;
    private CustomListView listView;
    private RefreshState state;

    private CustomView() {
        super(null);
    }

    public CustomView(Context context) {
        super(context);
        sSkipRefresh = true;
        initViews(context);
    }

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sSkipRefresh = true;
        initViews(context);
    }

    public CustomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sSkipRefresh = true;
        initViews(context);
    }

    // provide custom actionbar, initialize and assign widgets, attach listener
    public CustomView(Context context, ActionBar actionBar) {
        super(context);
        this.state = RefreshState.getInstance();
        if (actionBar == null) {
            sSkipRefresh = true;
        } else {
            this.actionBar = actionBar;
            // Saved so RefreshState.applyDisplayOptions can restore the bar after a release
            // removes the custom view.
            this.state.displayOptions = this.actionBar.getDisplayOptions();
        }
        initViews(context);
    }

    /**
     * Needs R.layout.component to contain a CustomListView with id listview whose parent has a
     * ViewGroup parent; the empty view and the touch listener both go on that grandparent.
     */
    private void initViews(Context context) {
        this.state = RefreshState.getInstance();
        gestureDetector = new GestureDetector(context, new GestureListener(this));

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.component, this);

        LinearLayout loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        ProgressBar progressBarTop = (ProgressBar) findViewById(R.id.progress_bar_top);
        ProgressBar progressBarMiddle = (ProgressBar) findViewById(R.id.progress_bar_middle);
        ProgressBar progressBarBottom = (ProgressBar) findViewById(R.id.progress_bar_bottom);

        listView = (CustomListView) findViewById(R.id.listview);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        View emptyView = mInflater.inflate(R.layout.empty_list_item, null);
        // Full-size empty view with a 5-pixel top margin, which the list shows while its adapter
        // has no rows.
        params.setMargins(0, 5, 0, 0);
        emptyView.setLayoutParams(params);

        ViewGroup vg = (ViewGroup) listView.getParent().getParent();
        vg.addView(emptyView, params);
        listView.setEmptyView(emptyView);

        // Overwrites the shared widgets, so the most recently initialised CustomView is the one
        // that all refresh code updates.
        this.state.loadingLayout = loadingLayout;
        this.state.topProgress = progressBarTop;
        this.state.middleProgress = progressBarMiddle;
        this.state.bottomProgress = progressBarBottom;

        // actionBar is non-null here only in the ActionBar constructor, which assigns it before
        // calling initViews.
        if (this.actionBar != null && !sSkipRefresh) this.state.actionBar = this.actionBar;

        vg.setOnTouchListener(this);
    }

    /**
     * Does nothing unless a refresh is running; otherwise it hides the indicators, clears
     * refreshing and calls onRefreshEnd, matching the onRefreshStart call made in showLoadingView.
     */
    public void completeRefresh() {
        if (state.refreshing) {
            state.loadingLayout.setVisibility(View.GONE);
            state.bottomProgress.setVisibility(View.GONE);
            state.bottomProgress.setIndeterminate(false);
            state.refreshing = false;
            if (state.listener != null) {
                state.listener.onRefreshEnd();
            }
        }
    }

    @Override
    public void onScrollDistance(int distance) {
        // Distance is positive once the finger has moved down from its DOWN point; e.g. a drag
        // from y 100 to 180 sets both bars to 80 and shows the loading layout.
        if (distance > 0 && !state.refreshing) {
            state.topProgress.setProgress(Math.abs(distance));
            state.middleProgress.setProgress(Math.abs(distance));
            state.loadingLayout.setVisibility(View.VISIBLE);
            state.bottomProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTouchActive(boolean active) {
    }

    @Override
    public void onPullTriggered() {
        if (!state.refreshing) {
            listView.showLoadingView();
        }
    }

    @Override
    public void onFlingFinished(boolean stay) {
    }

    /**
     * The given listener gets onRelease from the list on every UP while sSkipRefresh is false.
     */
    public void setActionBar(ScrollEndListener actionBar) {
        if (listView != null) {
            listView = (CustomListView) findViewById(R.id.listview);
        }
        listView.setScrollEndListener(actionBar);
    }

    // trigger refresh on demand
    public void startRefresh() {
        if (!state.refreshing) {
            listView.showLoadingView();
        }
    }

    /**
     * Static, so the value applies to every CustomView and CustomListView.
     */
    public void setSkipRefresh(boolean skip) {
        sSkipRefresh = skip;
    }

    // return internal listview
    public CustomListView getListView() {
        return listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // UP starts the rollback and falls through to the MOVE branch, so UP and MOVE events reach
        // the detector in the switch and again in the return.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                new ProgressRollbackTask().execute(Math.abs(state.topProgress.getProgress()));
            case MotionEvent.ACTION_MOVE:
                gestureDetector.onTouchEvent(event);
                break;
        }
        return gestureDetector.onTouchEvent(event);
    }

    public void setRefreshListner(RefreshListener refreshListener) {
        if (listView != null) {
            listView = (CustomListView) findViewById(R.id.listview);
        }
        // A null listener leaves the previous one in place.
        if (refreshListener != null) {
            this.state.listener = refreshListener;
        }
    }
}
