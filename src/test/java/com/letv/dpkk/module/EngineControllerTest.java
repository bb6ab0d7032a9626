package com.letv.dpkk.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.letv.DlnaMrcp.DlnaMrcp;
import com.letv.media.util.JNIUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.TvStandIn;

@RunWith(RobolectricTestRunner.class)
public class EngineControllerTest {
    @After
    public void tvGoes() {
        TvStandIn.stopAll();
    }

    @Test
    public void startedUpnpFindsTheTvAndSendsItAKey() throws Exception {
        TvStandIn tv = new TvStandIn("Living room TV");
        JNIUtil.loadNativeLibraries();
        EngineController.startUpnp();

        assertTrue(EngineController.isUpnpStarted());
        assertTrue(JNIUtil.TvCtrlPointGetDeviceList().contains(tv.udn));
        assertTrue(DlnaMrcp.nativedlnaMrcpgetMrList().contains(tv.udn));
        assertEquals(0, JNIUtil.TvSendCtrolAction(tv.udn, "ok"));
        assertEquals(tv.ip(), JNIUtil.TvCtrlPointGetConnectedRemoteDeviceIp(tv.udn));
        tv.stop();
        assertEquals(-1, JNIUtil.TvSendCtrolAction(tv.udn, "ok"));
        assertEquals(Arrays.asList("key ok"), tv.received());
    }
}
