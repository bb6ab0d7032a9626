/*
 * Maps progress t to (1-t)² up to 0.5 and to t² after it: 0.25 gives 0.5625, 0.5 gives 0.25 and 1
 * gives 1.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.animation.Interpolator;

class SlideOutInterpolator
        implements Interpolator {

    final RemoteLayoutManager owner;

    SlideOutInterpolator(RemoteLayoutManager owner) {
        this.owner = owner;
    }

    public float getInterpolation(float input) {
        return input <= 0.5D ? (1.0F - input) * (1.0F - input) : input * input;
    }
}
