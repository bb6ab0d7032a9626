/*
 * Handler that, on message code 0, calls advanceItem on its pager and then scrollOnce with the
 * pager's autoScrollInterval; any other code does nothing. It runs on the looper of the thread
 * that builds it.
 */
package com.letv.dpkk.common.widget.autoscrollviewpager;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final AutoScrollViewPager pager;

    AutoScrollHandler(AutoScrollViewPager pager) {
        this.pager = pager;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                this.pager.advanceItem();
                this.pager.scrollOnce(this.pager.autoScrollInterval);
            default:
        }
    }
}
