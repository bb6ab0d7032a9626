/*
 * Tracks a slide-in set over animatedViews through the shared animIndex counter. The first start
 * locks the toggle button. The end callback that sees the count reach the array length resets it
 * and unlocks the button 500 ms later through SlideInEnabler.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.os.Handler;
import android.view.animation.Animation;

class SlideInListener implements Animation.AnimationListener {
    final RemoteLayoutManager owner;

    SlideInListener(RemoteLayoutManager owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        if (this.owner.animIndex >= this.owner.animatedViews.length) {
            this.owner.animIndex = 0;
            new Handler().postDelayed(new SlideInEnabler(this), 500L);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        if (this.owner.animIndex == 0) {
            this.owner.toggleButton.setEnabled(false);
            this.owner.toggleButton.setClickable(false);
        }
        this.owner.animIndex++;
    }
}
