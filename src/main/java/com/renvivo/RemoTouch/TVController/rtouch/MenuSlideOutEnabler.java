/*
 * Runnable that makes the touch button enabled and clickable again; it is posted 500 ms after a
 * slide-out set ends.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

class MenuSlideOutEnabler implements Runnable {
    final MenuSlideOutListener owner;

    MenuSlideOutEnabler(MenuSlideOutListener owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.owner.touchButton.setEnabled(true);
        this.owner.owner.touchButton.setClickable(true);
    }
}
