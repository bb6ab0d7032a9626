package com.letv.dpkk.module.activity.tvapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;
import com.letv.dpkk.module.activity.TvAppInfoActivity;
import com.letv.dpkk.module.app.adapter.AppShowAdapter;
import com.letv.dpkk.module.tvapp.TvAppClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** The search screen with keyword typed and searched, once its answer is shown. */
    private static LetvAppSearchActivity search(String keyword) throws Exception {
        LetvAppSearchActivity a = Robolectric.buildActivity(LetvAppSearchActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.searchKeyword)).setText(keyword);
        a.findViewById(R.id.searchButton).performClick();
        // the answer fills the list, or (no apps) the list gives way to the empty view
        assertTrue(Start.until(() -> a.resultAdapter.getCount() > 0 || a.resultList.getVisibility() == View.GONE, 10000));
        return a;
    }

    private static Activity panel;

    /** The app starts, the TV is switched on and picked in the finder. */
    private static TvStandIn connect(String name) throws Exception {
        panel = Start.launch();
        TvStandIn tv = new TvStandIn(name);
        Start.firstTv(Start.next(3000)).performClick();
        Start.pass(100);
        return tv;
    }

    @Test
    public void searchListsTheStoresMatchesAndKeepsTheKeyword() throws Exception {
        LetvAppSearchActivity a = search("象棋");
        assertEquals(1, a.resultAdapter.getCount());
        Start.pass(100);
        assertEquals("中国象棋", text(a.resultList.getChildAt(0), R.id.software_name));
        assertTrue(CloudStandIn.await("GET open.appstore.example/icon/cn.tvstore.chess.png", 5000));

        a.findViewById(R.id.clearInput).performClick();
        assertEquals("象棋", text(a.findViewById(R.id.history_keywords), R.id.keyword0));
        // the hot keywords are the apps that the store answered for them
        assertTrue(Start.until(() -> a.hotAdapter.getKeywords() != null, 5000));
        assertEquals("K歌达人", text(a.findViewById(R.id.hot_keywords), R.id.keyword1));
    }

    @Test
    public void queryWithoutMatchShowsTheEmptyView() throws Exception {
        LetvAppSearchActivity a = search("赛车");
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void storeWithoutAnswerShowsTheEmptyView() throws Exception {
        CloudStandIn.handle(AppStoreHost.HOST, null);
        LetvAppSearchActivity a = search("象棋");
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void installFromTheDetailsLandsOnTheTvAndTheButtonComesBack() throws Exception {
        TvStandIn tv = connect("客厅电视");
        LetvAppSearchActivity a = search("天气");
        Start.pass(100);
        a.resultList.getChildAt(0).performClick();
        Activity details = Start.follow();
        assertEquals("天气预报", text(details.getWindow().getDecorView(), R.id.app_info_title));

        View install = details.findViewById(R.id.install_tv_app);
        install.performClick();
        assertFalse(install.isEnabled());
        assertTrue(tv.await("installed cn.tvstore.weather", 5000));
        assertTrue(tv.apps.has("cn.tvstore.weather"));
        assertTrue(Start.until(install::isEnabled, 5000));
        // the install is over: the app's details open with the button on
        Activity again = Robolectric.buildActivity(TvAppInfoActivity.class, details.getIntent()).setup().get();
        assertTrue(again.findViewById(R.id.install_tv_app).isEnabled());

        details.findViewById(R.id.btn_left).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void tvAppListIsFetchedAndItsAppsStartAndUninstallOnTheTv() throws Exception {
        TvStandIn tv = connect("卧室电视");
        TvAppClient.fetchAppList();
        assertTrue(Start.until(() -> TvAppClient.getAppList() != null, 5000));
        assertTrue(TvAppClient.getAppList().isEmpty());
        Intent finish = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (TvAppClient.INIT_FINISH_ACTION.equals(sent.getAction())) finish = sent;
        assertEquals("done", finish.getStringExtra(TvAppClient.EXTRA_MESSAGE));

        tv.apps.add("cn.tvstore.chess", "中国象棋");
        TvAppClient.refreshAppList(false); // an empty list is asked for again
        assertTrue(Start.until(() -> TvAppClient.getAppList().size() == 1, 5000));
        View row = new AppShowAdapter(panel, AppShowAdapter.MODE_FIRST).getView(0, null, null);
        assertEquals("中国象棋", text(row, R.id.tv_app));
        row.findViewById(R.id.btn_contral).performClick();
        assertTrue(tv.await("started cn.tvstore.chess", 3000));

        TvAppClient.uninstallApp("cn.tvstore.chess");
        assertTrue(tv.await("uninstalled cn.tvstore.chess", 3000));
        assertFalse(tv.apps.has("cn.tvstore.chess"));
    }
}
