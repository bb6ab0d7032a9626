/*
 * Launches the app and checks that it lands on LetvControlPanel with the pad tab showing, its glow
 * pad inflated. It then taps the middle of the voice seek bar and checks that the tab host moves
 * to the mouse tab, whose fragment holds the mouse wheel. Fragments are found by their class name,
 * which the panel uses as the tab tag.
 */
package com.letv.dpkk.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;
import com.letv.dpkk.module.fragments.control.ControlPadFragment;
import com.letv.dpkk.module.fragments.control.Letv_control_mouse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LetvControlPanelTest {

    /** The launcher opens the control panel after the splash; the seek bar switches pad and mouse. */
    @Test
    public void startReachesThePanelAndTheSeekBarSwitchesToTheMouse() throws Exception {
        Activity panel = Start.launch();
        assertTrue(panel instanceof LetvControlPanel);
        FragmentTabHost tabs = (FragmentTabHost) panel.findViewById(android.R.id.tabhost);
        // Tab 0 is the pad, the tab the panel opens on.
        assertEquals(0, tabs.getCurrentTab());
        assertNotNull(((FragmentActivity) panel).getSupportFragmentManager()
                .findFragmentByTag(ControlPadFragment.class.getName()).getView().findViewById(R.id.glowpad));

        View seekBar = panel.findViewById(R.id.voice_seekbar);
        // The seek bar doubles as a three-way tab switch; its middle selects tab 1.
        float x = seekBar.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
        // Lets 100 ms of looper time run before the tab is checked, so the switch can take effect.
        Start.pass(100);

        assertEquals(1, tabs.getCurrentTab());
        assertNotNull(((FragmentActivity) panel).getSupportFragmentManager()
                .findFragmentByTag(Letv_control_mouse.class.getName()).getView().findViewById(R.id.mouseWheel));
    }
}
