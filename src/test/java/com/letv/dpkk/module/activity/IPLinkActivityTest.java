/*
 * Walks from the launcher through the device finder to the IP link screen, checks how the screen
 * judges a typed address, and checks that it connects to a TV listening at a valid one. Start
 * steps activities forward and runs the main looper. TvStandIn answers on the network and records
 * every line it receives. tvGoes stops all such TVs after each test, so the next test begins with
 * none on the network.
 */
package com.letv.dpkk.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;
import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.EngineController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.TvStandIn;

@RunWith(RobolectricTestRunner.class)
public class IPLinkActivityTest {
    @After
    public void tvGoes() {
        TvStandIn.stopAll();
    }

    /** The IP typed and confirmed; the status line it leaves. */
    private static String type(IPLinkActivity link, String ip) {
        ((TextView) link.findViewById(R.id.dma_ipmsg)).setText(ip);
        // Tapping confirm submits whatever text the field holds; the status line then shows the
        // screen's verdict on it.
        link.findViewById(R.id.dma_confirm).performClick();
        return link.statusText.getText().toString();
    }

    /** No TV is found: the finder's notice row opens the IP link, which checks the typed IP and connects the TV at it. */
    @Test
    public void typedIpOfTheTvConnectsIt() throws Exception {
        Start.launch().findViewById(R.id.search_device).performClick();
        Activity finder = Start.follow();
        // Waits up to 15 s for the finder to add its IP link row, which it offers once its search
        // finds no TV.
        assertTrue(Start.until(() -> finder.findViewById(R.id.finder_ip_link) != null, 15000));
        finder.findViewById(R.id.finder_ip_link).performClick();
        IPLinkActivity link = (IPLinkActivity) Start.follow();

        // An empty field and a three-part address each get their own message instead of a
        // connection attempt.
        assertEquals(link.getString(R.string.should_input_ip), type(link, ""));
        assertEquals(link.getString(R.string.normative_ip), type(link, "192.168.1"));

        TvStandIn tv = new TvStandIn("卧室电视"); // switched on after the search gave up
        type(link, tv.ip());
        // The screen finishing is the sign that the connection succeeded.
        assertTrue(Start.until(link::isFinishing, 5000));
        // The TV must have been told of the link with the phone's uuid.
        assertTrue(tv.received().contains("ip link uuid:q1w2e3r4t5y6"));
        assertTrue(EngineController.getInstance().isInConnectionState(ConnectionState.CONNECTED));
        // After linking by IP, the engine's app id is the TV's address.
        assertEquals(tv.ip(), EngineController.getInstance().getAppId());
    }
}
