/*
 * Background loop for one held pad button: after each longTouchInterval it checks that the owner's
 * press time and pressed button still match the press it was started for, and if so sets the
 * owner's longTouchFired and sends one pulse. A newer press, a release or an interrupt from cancel
 * ends it.
 */
package com.letv.dpkk.common.widget.ctrl;

import android.os.AsyncTask;

class LongTouchTask extends AsyncTask<Void, Void, Void> {
    final LetvCtrlPadView owner;
    private PadButton button;
    private long startTime;

    public LongTouchTask(LetvCtrlPadView owner, PadButton button, long startTime) {
        this.owner = owner;
        this.button = button;
        this.startTime = startTime;
    }

    protected Void doInBackground(Void... params) {
        // Clears the flag left over from an earlier press before the first wait.
        this.owner.longTouchFired = false;
        try {
            // Sends a pulse after every interval while the same press is still held
            while (true) {
                Thread.sleep(this.owner.longTouchInterval);
                // PadButton does not override equals, so this is an identity check; a hold of 1000
                // ms at a 300 ms interval gives pulses near 300, 600 and 900 ms.
                if (this.startTime != this.owner.pressTime || !this.button.equals(this.owner.pressedButton)) {
                    return null;
                }
                this.owner.longTouchFired = true;
                this.owner.notifyLongTouchPulse(this.button.getResourceId());
            }
        } catch (InterruptedException e) {
        }
        return null;
    }

    protected void onCancelled() {
        super.onCancelled();
    }
}
