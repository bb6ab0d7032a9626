/*
 * Runnable that makes the layout's toggle button enabled and clickable again, reached through the
 * listener's RemoteLayoutManager.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

class FadeInEnabler implements Runnable {
    final FadeInListener owner;

    FadeInEnabler(FadeInListener owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.owner.toggleButton.setEnabled(true);
        this.owner.owner.toggleButton.setClickable(true);
    }
}
