/*
 * Callbacks from the pad view: a click or a long-touch pulse reports the button's drawable
 * resource id, and a slide reports one of the four direction codes below.
 */
package com.letv.dpkk.common.widget.ctrl;

import android.view.View;

public interface TriggerListener {
    public static final int DIRECTION_DOWN = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_RIGHT = 3;
    public static final int DIRECTION_UP = 0;

    void onClick(View view, int resourceId);

    void onLongTouchPulse(View view, int resourceId);

    void onSlideTrigger(View view, int direction);
}
