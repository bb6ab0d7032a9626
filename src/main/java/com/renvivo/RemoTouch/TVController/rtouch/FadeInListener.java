/*
 * Tracks a fade-in set over animatedViews through the shared animIndex counter. The first start
 * locks the toggle button. The end callback that sees the count reach the array length resets it
 * to zero and unlocks the button 500 ms later through FadeInEnabler.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.os.Handler;
import android.view.animation.Animation;

class FadeInListener implements Animation.AnimationListener {
    final RemoteLayoutManager owner;

    FadeInListener(RemoteLayoutManager owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        if (this.owner.animIndex >= this.owner.animatedViews.length) {
            this.owner.animIndex = 0;
            new Handler().postDelayed(new FadeInEnabler(this), 500L);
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
