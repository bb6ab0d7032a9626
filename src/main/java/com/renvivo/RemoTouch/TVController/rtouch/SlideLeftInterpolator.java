/*
 * Maps progress t to t² up to 0.5 and to (1-t)² after it: 0 gives 0, 0.5 gives 0.25 and 1 gives 0,
 * so values return to the start.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.animation.Interpolator;

class SlideLeftInterpolator implements Interpolator {
    final RemoteLayoutManager owner;

    SlideLeftInterpolator(RemoteLayoutManager owner) {
        this.owner = owner;
    }

    public float getInterpolation(float input) {
        return input <= 0.5D ? input * input : (1.0F - input) * (1.0F - input);
    }
}
