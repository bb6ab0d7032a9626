package com.letv.dpkk.module.activity.tvapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;
import com.letv.dpkk.module.tvapp.TvAppClient;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cloud.AppStoreHost;
import cloud.CloudStandIn;
import tv.TvStandIn;

/** The TV app store (search, details, install on the TV) and the TV's own app list. */
@RunWith(RobolectricTestRunner.class)
public class TvAppStoreTest {

    @Before
    public void store() {
        AppStoreHost.install();
        CloudStandIn.clear();
    }

    @After
    public void tvGoes() {
        TvStandIn.stopAll();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The store opened from the panel's menu, with keyword typed and searched, once its answer is shown. */
    private static LetvAppSearchActivity search(Activity panel, String keyword) throws Exception {
        // Callers get the activity itself, so they can reach resultAdapter, resultList and
        // hotPanel directly.
        LetvAppSearchActivity a = (LetvAppSearchActivity) Start.menu(panel, R.id.app_store_button);
        ((TextView) a.findViewById(R.id.searchKeyword)).setText(keyword);
        a.findViewById(R.id.searchButton).performClick();
        // the answer fills the list, or (no apps) the list gives way to the empty view
        assertTrue(Start.until(() -> a.resultAdapter.getCount() > 0 || a.resultList.getVisibility() == View.GONE, 10000));
        return a;
    }

    /** The phone loses its network. */
    private static void offline() {
        // Marks WiFi as disconnected in the shadow ConnectivityManager. It must run before the
        // screen asks for data, since both network cases check the toast raised by the next
        // request.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void searchListsTheStoresMatchesAndKeepsTheKeyword() throws Exception {
        // Only one app matches this keyword. Rows are read after a 100 ms pass so the list has
        // laid out its first child, and that app's icon request must reach the cloud within 5 s.
        LetvAppSearchActivity a = search(Start.launch(), "象棋");
        assertEquals(1, a.resultAdapter.getCount());
        Start.pass(100);
        assertEquals("中国象棋", text(a.resultList.getChildAt(0), R.id.software_name));
        assertTrue(CloudStandIn.await("GET open.appstore.example/icon/cn.tvstore.chess.png", 5000));

        // Clearing the input brings back the keyword panels. The searched keyword becomes the
        // first history entry, and the hot keywords are filled once hotPanel has received them.
        a.findViewById(R.id.clearInput).performClick();
        assertEquals("象棋", text(a.findViewById(R.id.history_keywords), R.id.keyword0));
        // the hot keywords are the apps that the store answered for them
        assertTrue(Start.until(() -> a.hotPanel.getKeywords() != null, 5000));
        assertEquals("K歌达人", text(a.findViewById(R.id.hot_keywords), R.id.keyword1));
    }

    @Test
    public void queryWithoutMatchShowsTheEmptyView() throws Exception {
        LetvAppSearchActivity a = search(Start.launch(), "赛车");
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void storeWithoutAnswerShowsTheEmptyView() throws Exception {
        // A null handler for the store host leaves the search without an answer, which must end in
        // the same empty view as a search with no match.
        CloudStandIn.handle(AppStoreHost.HOST, null);
        LetvAppSearchActivity a = search(Start.launch(), "象棋");
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void offlineSearchShowsTheNetworkToast() throws Exception {
        Activity panel = Start.launch();
        offline();
        Activity store = Start.menu(panel, R.id.app_store_button);
        ((TextView) store.findViewById(R.id.searchKeyword)).setText("象棋");
        store.findViewById(R.id.searchButton).performClick();
        assertTrue(Start.until(() -> "请检查网络链接".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void installFromTheDetailsLandsOnTheTvAndTheButtonComesBack() throws Exception {
        TvStandIn tv = new TvStandIn("客厅电视");
        // The result row opens the details screen; Start.follow returns the activity that the
        // click started.
        LetvAppSearchActivity a = search(Start.connectFirstTv(), "天气");
        Start.pass(100);
        a.resultList.getChildAt(0).performClick();
        Activity details = Start.follow();
        assertEquals("天气预报", text(details.getWindow().getDecorView(), R.id.app_info_title));

        View install = details.findViewById(R.id.install_tv_app);
        // The install button is disabled while the install runs. The TV must log the install and
        // list the package, and the button must be enabled again within 5 s.
        install.performClick();
        assertFalse(install.isEnabled());
        assertTrue(tv.await("installed cn.tvstore.weather", 5000));
        assertTrue(tv.apps.has("cn.tvstore.weather"));
        assertTrue(Start.until(install::isEnabled, 5000));
        // the install is over: the app's details open with the button on
        a.resultList.getChildAt(0).performClick();
        assertTrue(Start.follow().findViewById(R.id.install_tv_app).isEnabled());

        details.findViewById(R.id.btn_left).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void anAppWithFiveScreenshotsShowsTheFirstFour() throws Exception {
        // The app found for this keyword has five screenshots. The case passes once the details
        // screen requests the image named with _3.
        LetvAppSearchActivity a = search(Start.launch(), "影视");
        Start.pass(100);
        a.resultList.getChildAt(0).performClick();
        Activity details = Start.follow();
        assertEquals("影视大全", text(details.getWindow().getDecorView(), R.id.app_info_title));
        assertTrue(CloudStandIn.await("GET open.appstore.example/shot/cn.tvstore.cinema_3.png", 5000));
    }

    /** The store and an app's details, left with back, leave none of their worker threads running. */
    @Test
    public void leftStoreAndDetailsEndTheirThreads() throws Exception {
        Activity panel = Start.launch();
        // Threads alive before the search are recorded, so only pool threads started by the store
        // or the details screen count against the case.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        LetvAppSearchActivity a = search(panel, "天气");
        Start.pass(100);
        a.resultList.getChildAt(0).performClick();
        Activity details = Start.follow();
        assertTrue(CloudStandIn.await("GET open.appstore.example/shot/cn.tvstore.weather_1.png", 5000));
        details.findViewById(R.id.btn_left).performClick();
        // Each screen is finished and then taken through destroy, so whatever its onDestroy does
        // has run before the threads are counted.
        destroyed(details);
        a.onBackPressed();
        destroyed(a);
        // Thread names starting with pool- are the default names of executor threads. The check
        // repeats for up to 3 s.
        assertTrue(Start.until(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().startsWith("pool-") && !before.contains(t)), 3000));
    }

    /** A finished activity: Android pauses, stops and destroys it. */
    private static void destroyed(Activity activity) {
        // The activity must already be finishing. Its callbacks are then called through
        // Instrumentation in the order Android uses: pause, stop, destroy.
        assertTrue(activity.isFinishing());
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(activity);
        android.callActivityOnStop(activity);
        android.callActivityOnDestroy(activity);
    }

    @Test
    public void tvAppListShowsTheTvsAppsAndItsRowStartsOne() throws Exception {
        TvStandIn tv = new TvStandIn("卧室电视");
        // The app is added before connecting, so the TV's list already holds it when the screen
        // asks.
        tv.apps.add("cn.tvstore.chess", "中国象棋");
        Activity panel = Start.connectFirstTv();
        // The TV apps screen sets a bare list as its content, so the list is the first child of
        // android.R.id.content.
        ListView list = (ListView) ((ViewGroup) Start.menu(panel, R.id.tv_apps_button).findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(Start.until(() -> list.getChildCount() == 1, 5000));
        View row = list.getChildAt(0);
        assertEquals("中国象棋", text(row, R.id.tv_app));
        row.findViewById(R.id.btn_contral).performClick();
        assertTrue(tv.await("started cn.tvstore.chess", 3000));

        // Uninstall is sent through TvAppClient directly, not through the screen. The TV must log
        // it and drop the package.
        TvAppClient.uninstallApp("cn.tvstore.chess");
        assertTrue(tv.await("uninstalled cn.tvstore.chess", 3000));
        assertFalse(tv.apps.has("cn.tvstore.chess"));

        // offline, the list asked for again shows the network toast
        offline();
        // Reopening from the same panel after offline() makes a new request, which must raise the
        // network toast.
        Start.menu(panel, R.id.tv_apps_button);
        assertTrue(Start.until(() -> "请检查网络链接".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
