/*
 * Notified by CustomListView when the finger lifts, unless sSkipRefresh is set.
 */
package com.letv.dpkk.libs.refreshview;

public interface ScrollEndListener {
    public void onRelease();
}
