/*
 * Tests the video search screen opened from the panel menu, with the video API answered by
 * VideoApiHost through CloudStandIn. Typing into searchInput sends the requests, and waitFor then
 * idles the main looper until adapter counts, statusView's LoadState or panel visibility show the
 * outcome. Some tests swap the handler on VideoApiHost.HOST mid-test to make the API fail or
 * answer non-JSON, then recover it with install.
 */
package com.letv.dpkk.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;
import com.letv.dpkk.common.widget.LoadState;
import com.sun.net.httpserver.HttpHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cloud.CloudStandIn;
import cloud.VideoApiHost;

@RunWith(RobolectricTestRunner.class)
public class VideoSearchTest {

	@Before
	public void cloud() {
		VideoApiHost.install();
		CloudStandIn.clear();
	}

	@Test
	public void typedKeywordListsMatchesAndTheEndOfTheGridLoadsTheNextPage() throws Exception {
		VideoSearchActivity a = open();
		a.searchInput.setText("龙");
		// A keyword first yields a page of 10. Selecting the last cell, index 9, fetches the next
		// page and brings the count to 12.
		waitFor(() -> a.resultAdapter.getCount() == 10);
		assertEquals("龙门飞甲", a.searchApi.getResults().get(0).get("data").logo);
		// Showing the results must also fetch the first result's poster.
		assertTrue(CloudStandIn.await("GET api.tvbox.example/posters/1001.png", 10000));

		a.resultGrid.setSelection(9);
		waitFor(() -> a.resultAdapter.getCount() == 12);
		assertEquals("龙虎门", a.searchApi.getResults().get(11).get("data").logo);
		// the page after the last one brings nothing: paging stops there
		waitFor(() -> a.statusView.getState() == LoadState.TheEnd);
		// One more idle after TheEnd gives any further page request time to appear. With pages of
		// 10 and then 2, a third empty page ends paging, so pn=4 must never be sent.
		idle();
		assertFalse(CloudStandIn.requests().toString().contains("pn=4"));
	}

	@Test
	public void keywordWithoutMatchShowsTheEmptyView() throws Exception {
		VideoSearchActivity a = open();
		a.searchInput.setText("没有这部片");
		// pn=1 in a request shows the search went out; waiting past Loading means its empty answer
		// was handled.
		waitFor(() -> CloudStandIn.requests().toString().contains("pn=1") && a.statusView.getState() != LoadState.Loading);
		assertEquals(0, a.resultAdapter.getCount());
		assertEquals(0, a.resultGrid.getChildCount());
		assertTrue(a.resultGrid.getEmptyView().isShown());
		assertEquals("没有符合的结果", ((TextView) a.resultGrid.getEmptyView()).getText().toString());
	}

	@Test
	public void historyKeepsTheLastFiveAndTheClearRowEmptiesIt() throws Exception {
		VideoSearchActivity a = open();
		// Each keyword is committed by clicking its first result. The expected list shows that nba
		// does not add an entry or move NBA forward. Of the six distinct keywords only the newest
		// five are kept, so 龙门 falls out; the sixth adapter row is the clear row.
		for (String keyword : new String[] { "龙门", "龙之", "卧虎", "NBA", "龙珠", "nba", "大话" }) {
			a.searchInput.setText(keyword);
			waitFor(() -> a.resultAdapter.getCount() > 0 && a.statusView.getState() != LoadState.Loading);
			a.resultGrid.performItemClick(a.resultGrid, 0, 0);
		}
		a.searchInput.setText("");
		assertEquals(6, a.historyAdapter.getCount());
		String[] newestFirst = { "大话", "龙珠", "NBA", "卧虎", "龙之" };
		for (int i = 0; i < 5; i++) assertEquals(newestFirst[i], a.historyItems.get(i).name);

		ListView history = a.findViewById(R.id.history_info);
		// Position 5 is the row after the five entries. Clicking it empties both the adapter and
		// the stored ItemInfo rows.
		history.performItemClick(null, 5, 0);
		assertEquals(0, a.historyAdapter.getCount());
		a.searchInput.requestFocus(); // back in the input: the history page, now empty
		idle();
		assertTrue(history.getEmptyView().isShown());
		assertTrue(a.database.findAll(com.letv.dpkk.module.gallery.ItemInfo.class).isEmpty());
	}

	@Test
	public void failurePanelShowsWhileTheVideoApiIsDownAndRetryRecovers() throws Exception {
		// A null handler makes the API fail from the start, so the panel shows at open. After
		// install, retry loads the 14 hot keywords.
		CloudStandIn.handle(VideoApiHost.HOST, null);
		VideoSearchActivity a = open();
		View panel = a.findViewById(R.id.search_result_panel);
		waitFor(() -> panel.getVisibility() == View.VISIBLE);

		VideoApiHost.install();
		a.findViewById(R.id.fail_search_retry_btn1).performClick();
		waitFor(() -> panel.getVisibility() == View.GONE);
		assertEquals(14, a.searchKeyView.getChildCount());
		assertEquals("龙门飞甲", ((Button) a.searchKeyView.getChildAt(0)).getText().toString());
	}

	/** A page that is not JSON (a proxy's notice) fails the hot keywords and the search as a failed request does. */
	@Test
	public void failurePanelShowsWhenTheVideoApiAnswersAPageThatIsNotJson() throws Exception {
		HttpHandler notice = exchange -> CloudStandIn.reply(exchange, 200, "<html>busy</html>".getBytes());
		CloudStandIn.handle(VideoApiHost.HOST, notice);
		VideoSearchActivity a = open();
		View panel = a.findViewById(R.id.search_result_panel);
		waitFor(() -> panel.getVisibility() == View.VISIBLE);

		VideoApiHost.install();
		a.searchInput.setText("龙");
		waitFor(() -> panel.getVisibility() == View.GONE);
		// Switching back to the notice after a good search shows that a later search fails too and
		// leaves no results.
		CloudStandIn.handle(VideoApiHost.HOST, notice);
		a.searchInput.setText("龙门");
		waitFor(() -> panel.getVisibility() == View.VISIBLE);
		assertEquals(0, a.resultAdapter.getCount());
	}

	/** The app starts and the video search is opened from the panel's menu. */
	private static VideoSearchActivity open() throws Exception {
		return (VideoSearchActivity) Start.menu(Start.launch(), R.id.video_search_button);
	}

	/**
	 * Runs the main-looper tasks due within the next 50 ms of Robolectric's paused clock.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	private static void waitFor(BooleanSupplier condition) {
		// Same loop as in the other tests, with a 15 s wall-clock cap and idle() as each step.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
