package com.letv.dpkk.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;
import com.letv.dpkk.module.ConnectionState;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.InstanceType;
import com.letv.smartcontrol.module.entity.DeviceData;

import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phone.PhoneMedia;
import tv.TvStandIn;

/** The music player: its controls drive the player and its broadcast, and its cast plays the track on the TV. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    @After
    public void tearDown() {
        TvStandIn.stopAll();
    }

    /** The TV is connected as after a pick in the device finder: UPnP, its uuid/udn, connected. */
    static void connect(TvStandIn tv) {
        DeviceData device = new DeviceData();
        device.uuid = device.udn = device.address = tv.udn;
        device.name = tv.name;
        EngineController engine = EngineController.getInstance();
        engine.setInstanceType(InstanceType.UPNP_Instance);
        engine.setDeviceData(device);
        engine.setConnectionState(ConnectionState.CONNECTED);
    }

    private static File first;

    /** Two tracks on the phone; the music player opens on the first. */
    static MusicPlayerActivity open() throws Exception {
        PhoneMedia.install();
        first = PhoneMedia.addTrack("晨曦", "甲", 3000);
        PhoneMedia.addTrack("夜曲", "乙", 8000);
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class).setup().get();
        Start.pass(100);
        return player;
    }

    private static int lastState() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1).getIntExtra("PLAY_STATE_NAME", -1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playPauseNextAndSeek() throws Exception {
        MusicPlayerActivity player = open();
        assertEquals("晨曦", text(player, R.id.music_name));
        assertEquals("00:03", text(player, R.id.music_end_time));
        assertEquals(2, lastState());
        Start.pass(1000);
        assertEquals("00:01", text(player, R.id.music_start_time));

        player.findViewById(R.id.music_play).performClick();
        Start.pass(10);
        assertEquals(3, lastState());
        assertEquals(R.drawable.selector_media_play,
                shadowOf(player.findViewById(R.id.music_play).getBackground()).getCreatedFromResId());

        player.findViewById(R.id.music_next).performClick();
        Start.pass(10);
        assertEquals("夜曲", text(player, R.id.music_name));
        assertEquals(2, lastState());

        SeekBar bar = player.findViewById(R.id.music_seekBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 60, true);
        drag.onStopTrackingTouch(bar);
        Start.pass(2000);
        assertEquals("00:06", text(player, R.id.music_start_time));
    }

    @Test
    public void castPlaysTheTrackOnTheTv() throws Exception {
        TvStandIn tv = new TvStandIn("客厅电视");
        Start.joinWifi();
        connect(tv);
        MusicPlayerActivity player = open();
        player.findViewById(R.id.music_push).performClick();
        Start.pass(100);
        assertTrue(tv.await("played http://127.0.0.1:8888/", 5000));
        String played = tv.received().stream().filter(r -> r.startsWith("played")).findFirst().get();
        assertTrue(played, played.endsWith(" " + first.length() + " bytes"));
        Start.pass(100);
        assertTrue(player.isFinishing());
    }
}
