/*
 * Turns an over-scroll at the top of the list into pull-to-refresh feedback on widgets held in the
 * shared RefreshState. Each MOVE marks the touch active, and overScrollBy then sums the vertical
 * over-scroll. While no refresh runs, it either posts a message so ProgressMessageCallback fills
 * the progress bars, or starts a refresh once the pull passes the threshold. On UP the header is
 * reset and a ProgressRollbackTask drains the bars. GestureListener reports flings back through
 * the ScrollListener methods.
 */
package com.letv.dpkk.libs.refreshview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

class CustomListView extends ListView implements ScrollListener {

    /**
     * Process-wide singleton whose widgets are assigned by CustomView.initViews after this list
     * has been inflated, so touch handling relies on that having run.
     */
    RefreshState refreshState;

    private GestureDetector gestureDetector;
    private ScrollEndListener scrollEndListener;
    /**
     * Pull threshold in pixels of summed over-scroll; e.g. deltas of -90, -90 and -30 reach -210,
     * so the third call starts a refresh.
     */
    private final int REFRESH_DISTANCE = 200;
    private boolean touchMoving = false;
    /**
     * Running sum of deltaY since the last DOWN or UP, negative when the list is pulled down past
     * its top; ProgressMessageCallback reads it to set the bars.
     */
    int overscrollDistance;
    private Context context;

    /**
     * Set true on each DOWN and UP, and cleared by ProgressMessageCallback after the first
     * progress update of a pull.
     */
    boolean headerPending = true;
    private final int progressMessage = 1;
    /**
     * The callback runs on the thread that created this view and acts only on what == 1, which is
     * the value of progressMessage.
     */
    Handler handler = new Handler(new ProgressMessageCallback(this));

    private CustomListView(Context context) {
        super(context);
        this.context = context;
        this.gestureDetector = new GestureDetector(this.context, new GestureListener(this));
        refreshState = RefreshState.getInstance();
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.gestureDetector = new GestureDetector(this.context, new GestureListener(this));
        refreshState = RefreshState.getInstance();
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.gestureDetector = new GestureDetector(this.context, new GestureListener(this));
        refreshState = RefreshState.getInstance();
    }

    /**
     * Needs a ScrollEndListener from setScrollEndListener and a non-null actionBar in
     * RefreshState; it removes the custom view and then restores the saved display options.
     */
    private void resetHeader() {
        scrollEndListener.onRelease();
        refreshState.actionBar.setCustomView(null);
        refreshState.applyDisplayOptions();
    }

    /**
     * Swaps the pull indicator for the indeterminate bottom bar and sets refreshing, which blocks
     * further progress updates and re-triggers until CustomView.completeRefresh clears it.
     */
    protected void showLoadingView() {
        refreshState.loadingLayout.setVisibility(View.GONE);
        refreshState.bottomProgress.setVisibility(View.VISIBLE);
        refreshState.bottomProgress.setIndeterminate(true);
        refreshState.refreshing = true;
        if (refreshState.listener != null) {
            refreshState.listener.onRefreshStart();
        }
    }

    protected void setScrollEndListener(ScrollEndListener scrollEndListener) {
        this.scrollEndListener = scrollEndListener;
    }

    @Override
    public void onScrollDistance(int distance) {
    }

    @Override
    public void setTouchActive(boolean active) {
        touchMoving = active;
    }

    @Override
    public void onPullTriggered() {
    }

    @Override
    public void onFlingFinished(boolean stay) {
        // Both vertical fling branches in GestureListener pass false, so such a fling hides the
        // pull indicator.
        if (!stay) refreshState.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                headerPending = true;
                overscrollDistance = 0;
                gestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                headerPending = true;
                if (!CustomView.sSkipRefresh) resetHeader();
                // Drains both bars to zero on a background thread, then hides the loading layout.
                new ProgressRollbackTask().execute(Math.abs(refreshState.topProgress.getProgress()));
                overscrollDistance = 0;
                touchMoving = false;
                gestureDetector.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoving = true;
                gestureDetector.onTouchEvent(ev);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        // Over-scroll is counted only while the first row is showing and a finger is dragging; a
        // fling clears touchMoving through setTouchActive.
        if (getFirstVisiblePosition() == 0 && touchMoving) {
            overscrollDistance += deltaY;
            if (deltaY < 0 && refreshState.refreshing == false) {
                if (Math.abs(overscrollDistance) > REFRESH_DISTANCE) {
                    showLoadingView();
                } else {
                    // The bars are updated from the message queue rather than inside the scroll
                    // pass.
                    handler.sendEmptyMessage(progressMessage);
                }
            }
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
