/*
 * Coordinates a slide-out-right set over animatedViews through the shared animIndex counter. The
 * first start disables and unclicks both the toggle and touch buttons. When the count reaches the
 * array length, the end callback resets it and shows bottomMenu child 0 instead of child 1. It
 * re-enables the toggle button at once and the touch button 500 ms later.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class MenuSlideOutListener implements Animation.AnimationListener {
    final RemoteLayoutManager owner;

    MenuSlideOutListener(RemoteLayoutManager owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        // Each view's end runs this check, but once animIndex is reset to 0 the remaining ends in
        // the set fail it, so the swap happens once per set.
        if (this.owner.animIndex >= this.owner.animatedViews.length) {
            this.owner.animIndex = 0;
            this.owner.bottomMenu.getChildAt(1).setVisibility(View.GONE);
            this.owner.bottomMenu.getChildAt(0).setVisibility(View.VISIBLE);
            this.owner.toggleButton.setEnabled(true);
            this.owner.toggleButton.setClickable(true);
            new Handler().postDelayed(new MenuSlideOutEnabler(this), 500L);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        if (this.owner.animIndex == 0) {
            this.owner.toggleButton.setEnabled(false);
            this.owner.toggleButton.setClickable(false);
            this.owner.touchButton.setEnabled(false);
            this.owner.touchButton.setClickable(false);
        }
        this.owner.animIndex++;
    }
}
