/*
 * Robolectric test of finding and remembering a TV, driven through Start's helpers. The app is
 * launched, a TvStandIn is switched on and the finder's first row is tapped. After an exit the app
 * is launched again, to check that it reconnects to the same TV without the finder.
 */
package com.letv.devicecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.RemoteKey;
import com.letv.dpkk.module.activity.DeviceFind_Act;
import com.letv.dpkk.module.activity.LetvControlPanel;
import com.letv.playback.module.database.DatabaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tv.TvStandIn;

@RunWith(RobolectricTestRunner.class)
public class FindTvTest {
    @After
    public void tvGoes() {
        // Stops every TvStandIn after each test, pass or fail, so none keeps running into the next
        // one.
        TvStandIn.stopAll();
    }

    /** First start: the finder opens on the TV found and its row connects it; the next start reconnects it. */
    @Test
    public void finderConnectsTheTvAndTheNextStartReconnectsItSilently() throws Exception {
        Activity panel = Start.launch();
        TvStandIn tv = new TvStandIn("客厅电视"); // switched on while the app searches
        // Waits up to 3 s of real time for the app to ask for its next activity, which must be the
        // device finder.
        Activity finder = Start.next(3000);
        assertTrue(finder instanceof DeviceFind_Act);
        CheckedTextView row = Start.firstTv(finder);
        // The row shows the name the TV was created with.
        assertEquals(tv.name, row.getText().toString());
        row.performClick();
        Start.pass(100);
        // Tapping the row must close the finder within 100 ms of looper time.
        assertTrue(finder.isFinishing());
        panel.onWindowFocusChanged(true); // the finder is gone: the panel has the focus again
        assertEquals(tv.name, ((TextView) panel.findViewById(R.id.central_controller)).getText().toString());
        RemoteKey.OK.send(panel);
        // The OK key must reach the TV within 2 s, which shows that the connection carries keys
        // and not just the name.
        assertTrue(tv.await("key ok", 2000));

        Start.exit();
        // The toast count is taken before the second launch, so only toasts from the reconnect are
        // counted below.
        int toasts = ShadowToast.shownToastCount();
        panel = Start.launch();
        // Launch returns the control panel directly; no finder is asked for this time.
        assertTrue(panel instanceof LetvControlPanel);
        assertTrue(Start.until(() -> EngineController.getInstance().isInConnectionState(ConnectionState.CONNECTED), 5000));
        assertEquals(tv.name, ((TextView) panel.findViewById(R.id.central_controller)).getText().toString());
        assertTrue(ShadowToast.shownToastCount() > toasts);
        // The newest two rows of loginsTbl, ordered by _id descending with limit "2", so the
        // newest row's tp comes first in types.
        Cursor logins = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).query("loginsTbl", "_id DESC", "2");
        StringBuilder types = new StringBuilder();
        while (logins.moveToNext()) {
            types.append(logins.getInt(logins.getColumnIndex("tp")));
        }
        assertEquals("21", types.toString()); // reconnected, after the connect from the finder
    }
}
