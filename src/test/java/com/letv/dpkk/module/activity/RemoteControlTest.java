/*
 * Drives each control of LetvControlPanel against one connected TvStandIn and checks the key lines
 * the TV receives. connect launches the app, creates the TV and taps the first TV the finder shows
 * within 3 s. It then waits for the TV's connect line and gives the panel window focus. tvGoes
 * stops every TV and exits the app, so each test starts from launch. touch gives every event a
 * strictly later time, which hold and repeat timing depends on. tab switches panel tabs through
 * the seek bar, and count tallies exact received lines so repeats can be counted.
 */
package com.letv.dpkk.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;
import com.letv.dpkk.common.widget.GesturePanel;
import com.letv.dpkk.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tv.TvStandIn;

/** Each control of the panel, with a TV connected through the finder, to what the TV receives. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {
    private static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;
    private LetvControlPanel panel;
    private TvStandIn tv;
    /**
     * The newest event time handed out so far; 0 when a test begins.
     */
    private long time;

    @Before
    public void connect() throws Exception {
        panel = (LetvControlPanel) Start.launch();
        tv = new TvStandIn("客厅电视");
        Start.firstTv(Start.next(3000)).performClick();
        assertTrue(tv.await("connect", 2000));
        // The panel is told it has window focus, as when its window is first shown, before any
        // control is touched.
        panel.onWindowFocusChanged(true);
    }

    @After
    public void tvGoes() throws Exception {
        TvStandIn.stopAll();
        Start.exit();
    }

    /** A touch 10 ms after the previous one. */
    private void touch(View v, int action, float x, float y) {
        // Taking the max keeps times rising even if the clock has not moved; with uptime 1000 and
        // time 1005, the next event is at 1015.
        time = Math.max(time, SystemClock.uptimeMillis()) + 10;
        v.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    private long count(String what) {
        return tv.received().stream().filter(what::equals).count();
    }

    private void tab(int position) {
        View bar = panel.findViewById(R.id.voice_seekbar);
        // The seek bar is split in thirds and is tapped at the centre of one: (2p+1)/6 of the
        // width, that is 1/6, 1/2 or 5/6 for tabs 0, 1 and 2.
        touch(bar, DOWN, bar.getWidth() * (2 * position + 1) / 6f, 5);
        touch(bar, UP, bar.getWidth() * (2 * position + 1) / 6f, 5);
        Start.pass(100);
    }

    private boolean toasted(String text) throws InterruptedException {
        return Start.until(() -> {
            Toast toast = ShadowToast.getLatestToast();
            // Matches only a toast whose view is a TextView with exactly this text, polling for up
            // to 2 s.
            return toast != null && toast.getView() instanceof TextView
                    && text.equals(((TextView) toast.getView()).getText().toString());
        }, 2000);
    }

    private void turnOff() {
        // The menu button opens a popup, its options entry opens a second popup, and the turn-off
        // entry is found in that latest one.
        panel.findViewById(R.id.control_menu_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.control_options_button).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.option_turn_off).performClick();
    }

    private boolean poweredOffBroadcast() {
        // True if the app has ever broadcast the power-off action, across the whole test.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> AppConstants.actionPowerOff.equals(i.getAction()));
    }

    @Test
    public void padTapHoldAndSlide() throws Exception {
        View pad = panel.findViewById(R.id.glowpad);
        // c is half the pad's width and serves for both x and y.
        float c = pad.getWidth() / 2f;
        touch(pad, DOWN, c, c);
        touch(pad, UP, c, c);
        assertTrue(tv.await("key ok", 2000));
        // Holding this spot must send key up at least twice within 3 s, so holding repeats.
        touch(pad, DOWN, c, c / 5); // the up button, held
        assertTrue(Start.until(() -> count("key up") >= 2, 3000));
        touch(pad, UP, c, c / 5);
        touch(pad, DOWN, c, c);
        // From the centre to 10 px past the right edge is a slide, sent as key right.
        touch(pad, MOVE, 2 * c + 10, c);
        touch(pad, UP, 2 * c + 10, c);
        assertTrue(tv.await("key right", 2000));
    }

    @Test
    public void rockersRepeatWhileHeld() throws Exception {
        View vol = panel.findViewById(R.id.vol_view), channel = panel.findViewById(R.id.channel_view);
        float x = vol.getWidth() / 2f, mid = vol.getHeight() / 2f;
        // Between the middle area (a thumb either side of the centre) and the bottom one (half a
        // thumb) a press takes no hold, whatever sizes the layout passes measured before.
        float gap = (mid + 2 * x + vol.getHeight() - x) / 2;
        // Example: for a 60 by 300 rocker, x is 30 and mid is 150, so gap is (150 + 60 + 300 - 30)
        // / 2 = 240, halfway between 210 and 270.
        touch(vol, DOWN, x, gap);
        // A press in that gap sends no volume_down within 500 ms.
        assertFalse(Start.until(() -> count("key volume_down") > 0, 500));
        touch(vol, UP, x, gap);
        // Pressing the middle and dragging to the top repeats volume_up, at least twice within 3
        // s.
        touch(vol, DOWN, x, mid);
        touch(vol, MOVE, x, 5);
        assertTrue(Start.until(() -> count("key volume_up") >= 2, 3000));
        touch(vol, UP, x, 5);
        // The channel rocker takes the same gesture downwards and sends channel_down.
        touch(channel, DOWN, x, mid);
        touch(channel, MOVE, x, channel.getHeight() - 5);
        assertTrue(Start.until(() -> count("key channel_down") >= 1, 3000));
        touch(channel, UP, x, channel.getHeight() - 5);
    }

    @Test
    public void menuBackAndHome() throws Exception {
        ImageView menu = (ImageView) panel.findViewById(R.id.menu_button);
        touch(menu, DOWN, 1, 1);
        // The menu image shows its pressed drawable while held and its normal one on release; the
        // key goes out on release.
        assertEquals(R.drawable.control_menu_short_btn, shadowOf(menu.getDrawable()).getCreatedFromResId());
        touch(menu, UP, 1, 1);
        assertEquals(R.drawable.control_menu_button, shadowOf(menu.getDrawable()).getCreatedFromResId());
        assertTrue(tv.await("key menu", 2000));
        panel.findViewById(R.id.back).performClick();
        assertTrue(tv.await("key return", 2000));
        tab(1); // the mouse tab has the same three
        panel.findViewById(R.id.home_button).performClick();
        assertTrue(tv.await("key home", 2000));
    }

    @Test
    public void mouseDragTapAndWheel() throws Exception {
        tab(1);
        View pad = panel.findViewById(R.id.imageButton_mouse);
        touch(pad, DOWN, 100, 100);
        touch(pad, MOVE, 110, 96);
        // The 10 px and -4 px move, times 1.35, is 13.5 and -5.4, sent as 13 and -5, each with its
        // fraction dropped.
        assertTrue(tv.await("mouse 13,-5", 2000)); // x1.35
        touch(pad, UP, 110, 96);
        touch(pad, DOWN, 150, 150);
        touch(pad, UP, 150, 150);
        // 400 ms of looper time passes before the tap is expected as mouse_press.
        Start.pass(400);
        assertTrue(tv.await("key mouse_press", 2000));
        View wheel = panel.findViewById(R.id.mouseWheel);
        touch(wheel, DOWN, 10, 100);
        // A 30 px drag up on the wheel sends mouse_wheel_up and vibrates the phone for 50 ms.
        touch(wheel, MOVE, 10, 70);
        assertTrue(tv.await("key mouse_wheel_up", 2000));
        assertEquals(50, shadowOf((Vibrator) panel.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void numberPad() throws Exception {
        tab(2);
        // Plain buttons on the number tab send one key per click.
        panel.findViewById(R.id.key_num_7).performClick();
        panel.findViewById(R.id.btn_mute).performClick();
        assertTrue(tv.await("key num_7", 2000));
        assertTrue(tv.await("key mute", 2000));
        View vol = panel.findViewById(R.id.btn_vol_add);
        touch(vol, DOWN, 1, 1);
        assertTrue(Start.until(() -> count("key volume_up") >= 3, 3000)); // at once, then every 400 ms
        touch(vol, UP, 1, 1);
        touch(panel.findViewById(R.id.btn_chan_up), DOWN, 1, 1);
        assertTrue(tv.await("key channel_up", 2000));
        touch(panel.findViewById(R.id.btn_chan_up), UP, 1, 1);
        // two held together: each stops repeating when it is let go
        touch(vol, DOWN, 1, 1);
        touch(panel.findViewById(R.id.btn_chan_up), DOWN, 1, 1);
        touch(vol, UP, 1, 1);
        touch(panel.findViewById(R.id.btn_chan_up), UP, 1, 1);
        // After both are let go, 200 ms of real time passes; then for 1.5 s no further volume_up
        // may arrive.
        Thread.sleep(200);
        long volumeUps = count("key volume_up");
        assertFalse(Start.until(() -> count("key volume_up") > volumeUps, 1500));
    }

    /** GesturePanel is a layout widget that no layout of the app names yet. */
    @Test
    public void gesturePanel() throws Exception {
        // The subclass adds the ImageView that GesturePanel expects under id clickAnimation, then
        // calls onFinishInflate as inflation would after adding children.
        GesturePanel gestures = new GesturePanel(panel, null) {
            {
                ImageView tapAnimation = new ImageView(panel);
                tapAnimation.setId(R.id.clickAnimation);
                addView(tapAnimation);
                onFinishInflate();
            }
        };
        gestures.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        gestures.layout(0, 0, 480, 800);
        // A 200 px swipe left sends key left; a tap at the centre sends ok; 150 px up on the left
        // strip sends channel_up; 150 px down on the right strip sends volume_down.
        touch(gestures, DOWN, 350, 400);
        touch(gestures, MOVE, 250, 400);
        touch(gestures, UP, 150, 400);
        touch(gestures, DOWN, 240, 400);
        touch(gestures, UP, 240, 400);
        touch(gestures, DOWN, 30, 500); // the channel strip, left
        touch(gestures, UP, 30, 350);
        touch(gestures, DOWN, 450, 300); // the volume strip, right
        touch(gestures, UP, 450, 450);
        assertTrue(tv.await("key left", 2000));
        assertTrue(tv.await("key ok", 2000));
        assertTrue(tv.await("key channel_up", 2000));
        assertTrue(tv.await("key volume_down", 2000));

        // Shown, left and shown again, as a page is: it draws none of the bitmaps it recycled on
        // leaving (held here as if no collection had run since).
        List<Bitmap> drawn = new ArrayList<Bitmap>();
        // Any recycled bitmap handed to this canvas fails the test at once.
        Canvas screen = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                assertFalse(bitmap.isRecycled());
                drawn.add(bitmap);
            }
        };
        ViewGroup content = panel.findViewById(android.R.id.content);
        // Attached, drawn, detached and attached again, then drawn once more.
        content.addView(gestures);
        gestures.draw(screen);
        content.removeView(gestures);
        content.addView(gestures);
        gestures.draw(screen);
    }

    @Test
    public void powerOffTellsTheNameAndCoreService() throws Exception {
        turnOff();
        assertTrue(tv.await("key power", 2000));
        // The toast gives the TV's name followed by the off notice, and the app broadcasts the
        // power-off action.
        assertTrue(toasted(tv.name + "已关机"));
        assertTrue(poweredOffBroadcast());
    }

    @Test
    public void keyAfterTheTvHasGone() throws Exception {
        // With the TV gone, turning off shows the failure toast, sends no broadcast, and the TV
        // never gets key power.
        tv.stop();
        turnOff();
        assertTrue(toasted("关机失败"));
        assertFalse(poweredOffBroadcast());
        assertFalse(tv.received().contains("key power"));
    }
}
