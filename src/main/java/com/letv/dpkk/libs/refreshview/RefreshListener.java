/*
 * Callbacks fired when showLoadingView starts a refresh and when completeRefresh ends it.
 */
package com.letv.dpkk.libs.refreshview;

public interface RefreshListener {

    void onRefreshStart();

    void onRefreshEnd();
}
