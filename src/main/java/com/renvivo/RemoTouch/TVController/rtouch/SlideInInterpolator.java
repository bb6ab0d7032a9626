package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.animation.Interpolator;

class SlideInInterpolator implements Interpolator {
    final RemoteLayoutManager owner;

    SlideInInterpolator(RemoteLayoutManager paramRemoteLayoutManager) {
        this.owner = paramRemoteLayoutManager;
    }

    public float getInterpolation(float paramFloat) {
        // Falls from 1 to 0.25 over the first half, then rises back to 1.
        return paramFloat <= 0.5D ? (1.0F - paramFloat) * (1.0F - paramFloat) : paramFloat * paramFloat;
    }
}
