/*
 * Classifies drags and flings into calls on a ScrollListener. While no refresh runs, a long enough
 * downward drag triggers a pull, and a fast vertical fling in either direction reports a finished
 * fling.
 */
package com.letv.dpkk.libs.refreshview;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Flings and pulls need more than 120 pixels of travel, and flings also need more than 200
     * pixels per second of velocity.
     */
    private static final int SWIPE_DISTANCE = 120;
    private static final int SWIPE_VELOCITY = 200;
    private ScrollListener scrollListener;


    public GestureListener(ScrollListener listener) {
        scrollListener = listener;
    }


    /**
     * Returning true lets the detector go on to report scrolls and flings for this gesture.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // Ends the active-touch state before classifying, so a list stops summing over-scroll
        // after any fling.
        scrollListener.setTouchActive(false);


        if ((e1.getX() - e2.getX() > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY)  // fling right to left
                || (e2.getX() - e1.getX() > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY)) { // fling left to right
            // horizontal flings are consumed without further action
        } else if (e1.getY() - e2.getY() > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY) {    // fling bottom to top
            scrollListener.onFlingFinished(false);

        } else if (e2.getY() - e1.getY() > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY) {
            scrollListener.onFlingFinished(false);

        } else {
            // Slow or short flings are left unhandled.
            return false;
        }
        return true;
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        if (!RefreshState.getInstance().refreshing) {
            // Measured from the DOWN point; e.g. DOWN at y 100 and a current y of 250 gives 150,
            // which passes 120 and triggers a pull.
            final int distance = (int) (e2.getY() - e1.getY());
            scrollListener.onScrollDistance(distance);

            if (e2.getY() - e1.getY() > SWIPE_DISTANCE) {
                scrollListener.onPullTriggered();
                return true;
            }
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }
}
