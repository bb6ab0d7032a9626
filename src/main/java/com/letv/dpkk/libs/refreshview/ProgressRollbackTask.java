/*
 * Animates the pull indicator back to empty after a release, then hides it.
 */
package com.letv.dpkk.libs.refreshview;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressRollbackTask extends AsyncTask<Integer, Long, ProgressBar> {

    private RefreshState state = RefreshState.getInstance();


    protected ProgressRollbackTask() {
    }


    /**
     * Steps the middle bar down by one every 5 ms until it reaches 0, setting the top bar one
     * below; e.g. from 3 the values passed are 2/1, 1/0, then 0/-1. A level of 200 takes about a
     * second.
     */
    protected ProgressBar animateProgressDown(Integer... progress) {
        while (state.middleProgress.getProgress() > 0) {
            int val = state.middleProgress.getProgress();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // do nothing
            }
            state.middleProgress.setProgress(val - 1);
            state.topProgress.setProgress(val - 2);
        }
        return null;
    }

    protected void hideLoadingBar(ProgressBar progress) {
        state.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected ProgressBar doInBackground(Integer... progress) {
        return animateProgressDown(progress);
    }

    @Override
    protected void onPostExecute(ProgressBar result) {
        // Runs on the UI thread once the loop has ended.
        hideLoadingBar(result);
    }
}
