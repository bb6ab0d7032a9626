/*
 * Drives the app's custom widgets (the pull-to-refresh list and pager, the control pad and the
 * battery view) with synthetic touches under Robolectric and checks the states and callbacks they
 * report. Each test builds a widget from the application context and sizes it with lay. It then
 * feeds DOWN, MOVE and UP sequences through touch. Listeners registered before the touches collect
 * what the widget reports into lists, and the assertions compare those lists. Layout must come
 * first, because thresholds such as the pad's slide length are shares of the measured side.
 */
package com.letv.dpkk.common.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.dpkk.R;
import com.letv.dpkk.common.widget.ctrl.LetvCtrlPadView;
import com.letv.dpkk.common.widget.ctrl.TriggerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Widget rules that decide what a control sends or switches. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    /**
     * Robolectric's application context, shared by every widget the tests construct.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures the view exactly w by h and places it at the origin. A newly built view has zero
     * width and height until laid out, so touches and size-based thresholds need this first.
     */
    private static void lay(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    /**
     * Down time and event time are both the current uptime, so each event starts its own time
     * stamp. The event comes from the MotionEvent pool, so it is recycled once dispatch returns.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void listRefreshesOnAFullPullAndTellsAskedRefreshesApart() {
        PullToRefreshListView list = new PullToRefreshListView(context);
        List<RefreshState> told = new ArrayList<RefreshState>();
        // The state is read inside the callback, so told records which kind of refresh fired each
        // notification.
        list.setOnRefreshListener(v -> told.add(v.getState()));
        lay(list, 480, 800);
        // Calling it twice in a row tells the listener only once: the final assertion expects a
        // single MANUAL_REFRESHING.
        list.setRefreshing();
        list.setRefreshing();
        list.onRefreshComplete();
        // Completing the refresh returns the list to RESET before any gesture starts.
        assertEquals(RefreshState.RESET, list.getState());
        // Too short a pull springs back; a long one refreshes on release.
        touch(list, MotionEvent.ACTION_DOWN, 100, 10);
        touch(list, MotionEvent.ACTION_MOVE, 100, 40);
        touch(list, MotionEvent.ACTION_MOVE, 100, 60);
        // The finger has moved 50 px in all (10 to 60), which leaves the list in RESET and tells
        // nothing.
        touch(list, MotionEvent.ACTION_UP, 100, 60);
        assertEquals(RefreshState.RESET, list.getState());
        touch(list, MotionEvent.ACTION_DOWN, 100, 10);
        touch(list, MotionEvent.ACTION_MOVE, 100, 40);
        // This pull covers 390 px (10 to 400), long enough to refresh when released.
        touch(list, MotionEvent.ACTION_MOVE, 100, 400);
        touch(list, MotionEvent.ACTION_UP, 100, 400);
        // Exactly two notifications: one from the doubled setRefreshing and one from the long
        // pull; the short pull added none.
        assertEquals(Arrays.asList(RefreshState.MANUAL_REFRESHING, RefreshState.REFRESHING), told);
        assertEquals(true, list.isRefreshing());
    }

    @Test
    public void pagerRefreshesOnASidewaysPullPastItsFirstPage() {
        PullToRefreshViewPager pager = new PullToRefreshViewPager(context);
        List<RefreshState> told = new ArrayList<RefreshState>();
        pager.setOnRefreshListener(v -> told.add(v.getState()));
        ((ViewPager) pager.getRefreshableView()).setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 2; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            // Each page is a plain view added to the container and returned as its own key, which
            // isViewFromObject matches by identity; destroyItem removes that same view.
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(context);
                container.addView(v);
                return v;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        lay(pager, 480, 800);
        // A vertical pull of 400 px (100 to 500) must leave the pager in RESET, because its pull
        // runs sideways.
        touch(pager, MotionEvent.ACTION_DOWN, 100, 100);
        touch(pager, MotionEvent.ACTION_MOVE, 100, 140);
        touch(pager, MotionEvent.ACTION_MOVE, 100, 500);
        touch(pager, MotionEvent.ACTION_UP, 100, 500);
        assertEquals(RefreshState.RESET, pager.getState());
        // Starting near the left edge on the first page, a 380 px drag to the right (20 to 400)
        // refreshes.
        touch(pager, MotionEvent.ACTION_DOWN, 20, 400);
        touch(pager, MotionEvent.ACTION_MOVE, 60, 400);
        touch(pager, MotionEvent.ACTION_MOVE, 400, 400);
        touch(pager, MotionEvent.ACTION_UP, 400, 400);
        // Only the sideways pull told the listener, and only once, as REFRESHING.
        assertEquals(Arrays.asList(RefreshState.REFRESHING), told);
    }

    @Test
    public void padSlideLengthFollowsMoveActionPercent() {
        // An attribute set built in code supplies the five direction and centre drawables and a
        // moveActionPercent of 30, as a layout would.
        LetvCtrlPadView pad = new LetvCtrlPadView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftDrawable, "@drawable/ic_ctrl_pad_left")
                .addAttribute(R.attr.rightDrawable, "@drawable/ic_ctrl_pad_right")
                .addAttribute(R.attr.upDrawable, "@drawable/ic_ctrl_pad_up")
                .addAttribute(R.attr.downDrawable, "@drawable/ic_ctrl_pad_down")
                .addAttribute(R.attr.centerDrawable, "@drawable/ic_ctrl_pad_ok")
                .addAttribute(R.attr.moveActionPercent, "30")
                .build());
        List<Integer> slides = slides(pad);
        lay(pad, 400, 400);
        // 30% of 400 is 120: a 150 px drag up is a slide, a 100 px drag right is not.
        touch(pad, MotionEvent.ACTION_DOWN, 200, 200);
        touch(pad, MotionEvent.ACTION_MOVE, 200, 50);
        touch(pad, MotionEvent.ACTION_MOVE, 300, 50);
        touch(pad, MotionEvent.ACTION_UP, 300, 50);
        // The diagonal drag yields a single UP slide; the 100 px rightward part, below the 120 px
        // threshold, adds none.
        assertEquals(Arrays.asList(TriggerListener.DIRECTION_UP), slides);
    }

    @Test
    public void padAndBatteryMadeInCodeLayOutAndWork() {
        // Built with no attributes, so every value is the widget's default, including the slide
        // length.
        LetvCtrlPadView pad = new LetvCtrlPadView(context);
        List<Integer> slides = slides(pad);
        lay(pad, 400, 400);
        // Half the side by default: a 250 px drag left slides.
        touch(pad, MotionEvent.ACTION_DOWN, 350, 200);
        touch(pad, MotionEvent.ACTION_MOVE, 100, 200);
        touch(pad, MotionEvent.ACTION_UP, 100, 200);
        assertEquals(Arrays.asList(TriggerListener.DIRECTION_LEFT), slides);
        // Drawing onto a bitmap-backed canvas exercises the pad's drawing with default attributes;
        // the test fails if it throws.
        pad.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));

        BatteryView battery = new BatteryView(context);
        battery.setPower(60);
        // Both measure specs are 0, meaning UNSPECIFIED with no size, so the view chooses its own
        // size before drawing at 60 power.
        battery.measure(0, 0);
        battery.draw(new Canvas(Bitmap.createBitmap(53, 28, Bitmap.Config.ARGB_8888)));
    }

    /** The directions of the pad's slides, as they come. */
    private static List<Integer> slides(LetvCtrlPadView pad) {
        List<Integer> slides = new ArrayList<Integer>();
        // Clicks and long-touch pulses are ignored, so the list holds slide directions only, in
        // arrival order.
        pad.setTriggerListener(new TriggerListener() {
            public void onClick(View view, int id) {
            }

            public void onLongTouchPulse(View view, int id) {
            }

            public void onSlideTrigger(View view, int direction) {
                slides.add(direction);
            }
        });
        return slides;
    }
}
