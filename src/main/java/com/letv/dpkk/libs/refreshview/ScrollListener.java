/*
 * Receives gesture results from GestureListener; both CustomView and CustomListView implement it.
 */
package com.letv.dpkk.libs.refreshview;

interface ScrollListener {
    void onScrollDistance(int distance);

    void setTouchActive(boolean active);

    void onPullTriggered();

    void onFlingFinished(boolean reset);
}
