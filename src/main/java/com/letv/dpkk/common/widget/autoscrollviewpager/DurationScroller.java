/*
 * Scroller that scales the duration of every scroll it starts by a settable factor, leaving start
 * point and distance unchanged; with the default factor of 1.0 it behaves like a plain Scroller.
 */
package com.letv.dpkk.common.widget.autoscrollviewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    private double durationFactor = 1.0d;

    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationFactor(double factor) {
        this.durationFactor = factor;
    }

    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The scaled time is truncated to int: a factor of 1.5 turns a 333 ms request into 499 ms
        // (499.5 truncated).
        super.startScroll(startX, startY, dx, dy, (int) (((double) duration) * this.durationFactor));
    }
}
