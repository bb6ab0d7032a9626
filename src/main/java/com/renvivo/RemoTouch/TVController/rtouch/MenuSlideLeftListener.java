/*
 * Coordinates a slide-left set over animatedViews through the shared animIndex counter. The first
 * start disables and unclicks both the toggle and touch buttons. When the count reaches the array
 * length, the end callback resets it and swaps bottomMenu from child 1 to child 0. It frees the
 * toggle button at once and the touch button 500 ms later.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class MenuSlideLeftListener implements Animation.AnimationListener {
    final RemoteLayoutManager owner;

    MenuSlideLeftListener(RemoteLayoutManager owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        // If all six starts arrive first, the first end sees 6, resets to 0 and does the swap; the
        // other five ends see 0 and do nothing.
        if (this.owner.animIndex >= this.owner.animatedViews.length) {
            this.owner.animIndex = 0;
            this.owner.bottomMenu.getChildAt(1).setVisibility(View.GONE);
            this.owner.bottomMenu.getChildAt(0).setVisibility(View.VISIBLE);
            this.owner.toggleButton.setEnabled(true);
            this.owner.toggleButton.setClickable(true);
            new Handler().postDelayed(new MenuSlideLeftEnabler(this), 500L);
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
