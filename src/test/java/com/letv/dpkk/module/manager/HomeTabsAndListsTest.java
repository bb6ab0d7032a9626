/*
 * Builds the home screen's parts by hand inside bare Robolectric activities and drives them. A
 * TabHost with TabManager and two fragment tabs is switched by a local broadcast and popped
 * through FragmentStackManager. A TabPageIndicator is bound first to a four-page ViewPager and
 * then to a three-page one. The CustomView pull-to-refresh list is dragged with synthetic touches.
 * The helpers lay views out at fixed sizes, send single-pointer touches and make pagers of plain
 * views.
 */
package com.letv.dpkk.module.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.letv.dpkk.R;
import com.letv.dpkk.common.widget.TabPageIndicator;
import com.letv.dpkk.config.AppConstants;
import com.letv.dpkk.libs.refreshview.CustomView;
import com.letv.dpkk.libs.refreshview.RefreshListener;
import com.letv.dpkk.module.activity.DeviceFind_Act;
import com.letv.dpkk.module.fragments.control.SmartControl;
import com.letv.dpkk.module.fragments.more.MoreSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home tabs with their fragment stack, the tab strip over a pager and the pull-to-refresh list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsAndListsTest {
    /**
     * The application context is enough for views that are never attached to an activity window.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Detached views get no layout pass of their own, so each is measured with EXACTLY specs and
     * placed at the origin. After lay(view, 480, 800) the view is 480 by 800, and its children
     * have sizes for touch and drawing.
     */
    private static void lay(View v, int w, int h) {
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    /**
     * Down time and event time are both the current uptime. The event is recycled once dispatch
     * returns, so the view must not keep it.
     */
    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The home tabs (control, more) in the activity, the first selected. */
    private static void homeTabs(FragmentActivity activity) {
        // TabHost.setup looks up children with the ids android.R.id.tabs and
        // android.R.id.tabcontent and fails without them, so both ids are set before setup is
        // called. The third frame gets a generated id because TabManager is given that id for
        // placing its fragments.
        TabHost host = new TabHost(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        TabWidget widget = new TabWidget(activity);
        widget.setId(android.R.id.tabs);
        FrameLayout tabContent = new FrameLayout(activity);
        tabContent.setId(android.R.id.tabcontent);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        column.addView(widget);
        column.addView(tabContent);
        column.addView(container);
        host.addView(column);
        activity.setContentView(host);
        host.setup();

        // The tags control and more are the names that the change broadcast and findFragmentByTag
        // use below.
        TabManager tabs = new TabManager(activity, host, container.getId());
        tabs.addTab(host.newTabSpec("control").setIndicator("control"), SmartControl.class, null);
        tabs.addTab(host.newTabSpec("more").setIndicator("more"), MoreSetting.class, null);
        // On a device the first tab added is selected; Robolectric's TabHost shadow waits for this call.
        host.setCurrentTab(0);
    }

    @Test
    public void aSubPageOpensOverItsTabAndPopsBackToIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        homeTabs(activity);
        Fragment control = activity.getSupportFragmentManager().findFragmentByTag("control");

        // sendBroadcastSync runs the receivers on this thread before returning. The main looper is
        // then idled so the fragment transactions they posted complete before the stack is read.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent(AppConstants.actionChangeFragment)
                .putExtra("FRAG_NAME", "more").putExtra("CURRENT_FRAG", "control"));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment more = FragmentStackManager.getInstance().getCurrentFragment();
        assertTrue(more instanceof MoreSetting);
        assertTrue(more.isVisible());
        // Opening more over control hides control rather than removing it, which lets the pop show
        // the same instance again.
        assertTrue(control.isHidden());
        more.getView().findViewById(R.id.tv_modulesearch_btn).performClick();
        // A click on the search button in the more page starts DeviceFind_Act, which is read from
        // the shadow's started-activity queue.
        assertEquals(DeviceFind_Act.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Popping removes more and shows control again. The stack's current fragment is then the
        // very same control instance, not a new one.
        FragmentStackManager.getInstance().popFragment();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(more.isAdded());
        assertTrue(control.isVisible());
        assertSame(control, FragmentStackManager.getInstance().getCurrentFragment());
    }

    @Test
    public void aChangeAfterTheActivityIsDestroyedReachesNoTab() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        homeTabs(controller.get());
        Fragment current = FragmentStackManager.getInstance().getCurrentFragment();
        // The activity is taken through destroy before the broadcast. The same change must then
        // leave the stack's current fragment untouched.
        controller.pause().stop().destroy();

        LocalBroadcastManager.getInstance(controller.get()).sendBroadcastSync(new Intent(AppConstants.actionChangeFragment)
                .putExtra("FRAG_NAME", "more").putExtra("CURRENT_FRAG", "control"));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(current, FragmentStackManager.getInstance().getCurrentFragment());
    }

    private ViewPager pager(final int pages) {
        ViewPager pager = new ViewPager(context);
        // Each page is a blank view added to the container and returned as its own key. This lets
        // isViewFromObject compare by identity and lets destroyItem remove the key directly.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return pages; }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            // The titles page0, page1 and so on give the indicator a label for each tab.
            @Override public CharSequence getPageTitle(int position) { return "page" + position; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(context);
                container.addView(v);
                return v;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return pager;
    }

    private static View tab(TabPageIndicator indicator, int i) {
        // The indicator's first child is the layout holding one view per page, so i indexes tabs
        // in page order.
        return ((ViewGroup) indicator.getChildAt(0)).getChildAt(i);
    }

    @Test
    public void tabStripFollowsItsPagerAndKeepsATabSelectedOnAShorterPager() {
        TabPageIndicator indicator = new TabPageIndicator(context);
        ViewPager four = pager(4);
        indicator.setViewPager(four);
        // Moving the pager to item 3 selects tab 3, and clicking tab 1 moves the pager back and
        // selects that tab, so selection flows both ways.
        four.setCurrentItem(3);
        assertTrue(tab(indicator, 3).isSelected());
        tab(indicator, 1).performClick();
        assertEquals(1, four.getCurrentItem());
        assertTrue(tab(indicator, 1).isSelected());

        // Bound to a three-page pager standing on its last page while the strip had page 3 selected.
        four.setCurrentItem(3);
        ViewPager three = pager(3);
        three.setCurrentItem(2);
        indicator.setViewPager(three);
        assertTrue(tab(indicator, 2).isSelected());
        lay(indicator, 480, 60);
        indicator.draw(new Canvas(Bitmap.createBitmap(480, 60, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void pullGrowsTheBarsThenRefreshesUntilCompleted() {
        CustomView view = new CustomView(context);
        final List<String> told = new ArrayList<String>();
        view.setRefreshListner(new RefreshListener() {
            @Override public void onRefreshStart() { told.add("start"); }
            @Override public void onRefreshEnd() { told.add("end"); }
        });
        lay(view, 480, 800);
        ProgressBar middle = (ProgressBar) view.findViewById(R.id.progress_bar_middle);
        ProgressBar bottom = (ProgressBar) view.findViewById(R.id.progress_bar_bottom);
        View bars = view.findViewById(R.id.loading_layout);

        // A 90 px drag down (y from 100 to 190) sets the middle bar's progress to 90 and shows the
        // bars without starting a refresh. Pulling on to 140 px (y 240) starts it, hides the bars
        // and shows the bottom spinner.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 100, 190);
        assertEquals(90, middle.getProgress());
        assertEquals(View.VISIBLE, bars.getVisibility());
        assertTrue(told.isEmpty());

        touch(view, MotionEvent.ACTION_MOVE, 100, 240);
        assertEquals(Arrays.asList("start"), told);
        assertEquals(View.GONE, bars.getVisibility());
        assertEquals(View.VISIBLE, bottom.getVisibility());

        // completeRefresh is called twice, but onRefreshEnd is reported only once, so the second
        // call on an idle view does nothing.
        view.completeRefresh();
        view.completeRefresh();
        assertEquals(Arrays.asList("start", "end"), told);
        assertEquals(View.GONE, bottom.getVisibility());
    }

    @Test
    public void aTapOnTheListIsOneRelease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomView.sSkipRefresh = false; // an action bar to restore on release
        // The two-argument constructor takes the activity's action bar, and the callback given to
        // setActionBar records each release.
        CustomView view = new CustomView(activity, activity.getActionBar());
        final List<String> told = new ArrayList<String>();
        view.setActionBar(() -> told.add("release"));
        ListView list = view.getListView();
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("新闻", "电影", "体育")));
        activity.setContentView(view);
        // Idling lets the list lay out its three rows inside the activity before any touch is
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        // A press alone reports nothing; the release at the same point reports exactly one
        // release.
        touch(view, MotionEvent.ACTION_DOWN, 100, 20);
        assertTrue(told.isEmpty());
        touch(view, MotionEvent.ACTION_UP, 100, 20);
        assertEquals(Arrays.asList("release"), told);
    }
}
