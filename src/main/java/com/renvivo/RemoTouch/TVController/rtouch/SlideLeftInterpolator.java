package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.animation.Interpolator;

class SlideLeftInterpolator implements Interpolator {
    final RemoteLayoutManager owner;

    SlideLeftInterpolator(RemoteLayoutManager paramRemoteLayoutManager) {
        this.owner = paramRemoteLayoutManager;
    }

    public float getInterpolation(float paramFloat) {
        // Rises from 0 to 0.25 at the midpoint, then falls back to 0. For example, 0.8 gives 0.04.
        return paramFloat <= 0.5D ? paramFloat * paramFloat : (1.0F - paramFloat) * (1.0F - paramFloat);
    }
}
