/*
 * Clears the pad view's slide direction to none and redraws it, which removes the arrow after
 * release.
 */
package com.letv.dpkk.common.widget.ctrl;

class ResetDirectionRunnable implements Runnable {
    final LetvCtrlPadView view;

    ResetDirectionRunnable(LetvCtrlPadView view) {
        this.view = view;
    }

    public void run() {
        this.view.direction = 0;
        this.view.invalidate();
    }
}
