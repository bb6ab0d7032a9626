/*
 * Applies a queued progress update for a CustomListView: both bars take the absolute summed
 * over-scroll, the loading layout is shown and the bottom bar is hidden.
 */
package com.letv.dpkk.libs.refreshview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressMessageCallback implements Handler.Callback {

    final CustomListView listView;

    ProgressMessageCallback(CustomListView customListView) {
        listView = customListView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                listView.refreshState.topProgress.setProgress(Math.abs(listView.overscrollDistance));
                listView.refreshState.middleProgress.setProgress(Math.abs(listView.overscrollDistance));
                listView.refreshState.loadingLayout.setVisibility(View.VISIBLE);
                listView.refreshState.bottomProgress.setVisibility(View.GONE);
                if (listView.headerPending) {
                    listView.headerPending = false;
                }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
