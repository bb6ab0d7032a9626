/*
 * Runnable that makes the toggle button enabled and clickable again once a slide-in set has ended.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

class SlideInEnabler implements Runnable {
    final SlideInListener owner;

    SlideInEnabler(SlideInListener owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.owner.toggleButton.setEnabled(true);
        this.owner.owner.toggleButton.setClickable(true);
    }
}
