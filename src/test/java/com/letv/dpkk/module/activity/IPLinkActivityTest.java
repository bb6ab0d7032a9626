package com.letv.dpkk.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;
import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.EngineController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.TvStandIn;

@RunWith(RobolectricTestRunner.class)
public class IPLinkActivityTest {
    @After
    public void tvGoes() {
        TvStandIn.stopAll();
    }

    private static IPLinkActivity type(String ip) throws Exception {
        IPLinkActivity link = Robolectric.buildActivity(IPLinkActivity.class).setup().get();
        ((TextView) link.findViewById(R.id.dma_ipmsg)).setText(ip);
        link.findViewById(R.id.dma_confirm).performClick();
        return link;
    }

    @Test
    public void typedIpOfTheTvConnectsIt() throws Exception {
        Start.launch();
        TvStandIn tv = new TvStandIn("卧室电视");
        IPLinkActivity link = type(tv.ip());
        assertTrue(Start.until(link::isFinishing, 5000));
        assertTrue(tv.received().contains("ip link uuid:q1w2e3r4t5y6"));
        assertTrue(EngineController.getInstance().isInConnectionState(ConnectionState.CONNECTED));
        assertEquals(tv.ip(), EngineController.getInstance().getAppId());
    }

    @Test
    public void emptyOrMalformedIpShowsItsMessage() throws Exception {
        TextView status = type("").statusText;
        assertEquals(status.getContext().getString(R.string.should_input_ip), status.getText().toString());
        status = type("192.168.1").statusText;
        assertEquals(status.getContext().getString(R.string.normative_ip), status.getText().toString());
    }
}
