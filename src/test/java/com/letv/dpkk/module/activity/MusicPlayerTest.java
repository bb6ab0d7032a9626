/*
 * Drives MusicPlayerActivity, opened either by tapping a track in the local media's audio page or
 * by a VIEW intent from another app. It checks titles, durations, elapsed time, pause, next,
 * seeking, the shake setting and casting to the TV. connectedWithTracks sets the static first and
 * tv fields, and later steps of the same test read them, so it must run first. lastState reads the
 * newest broadcast the app has sent, which the player sends on each play-state change.
 */
package com.letv.dpkk.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;

import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import phone.PhoneMedia;
import tv.TvStandIn;

/** The music player, opened from the local media or by another app for one track: its controls drive the player and its broadcast, and its cast plays the track on the TV. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    @After
    public void tearDown() {
        TvStandIn.stopAll();
    }

    /**
     * The first track's file, set anew by each connectedWithTracks call.
     */
    private static File first;
    /**
     * The TV that connectedWithTracks creates and the panel connects to.
     */
    private static TvStandIn tv;

    /** Two tracks on the phone (the first titled with an ampersand) and the TV picked in the finder: the connected control panel. */
    private static Activity connectedWithTracks() throws Exception {
        PhoneMedia.install();
        // Durations are in milliseconds: 3000 shows as 00:03 and 8000 as 00:08.
        first = PhoneMedia.addTrack("晨曦 & 朝露 Vol.1", "甲", 3000);
        PhoneMedia.addTrack("夜曲", "乙", 8000);
        tv = new TvStandIn("客厅电视");
        return Start.connectFirstTv();
    }

    /** The first track tapped in the local media's audio page (opened from the panel's menu) opens the music player. */
    private static MusicPlayerActivity open(Activity panel) throws Exception {
        Letv_locate browser = (Letv_locate) Start.menu(panel, R.id.local_media_button);
        ((ViewPager) browser.findViewById(R.id.locateViewPager)).setCurrentItem(2);
        // Page 2 of the browser's pager holds the audio list; the looper time lets its rows appear
        // so the first child exists.
        Start.pass(100);
        ListView tracks = browser.findViewById(R.id.locate_audio_list);
        tracks.performItemClick(tracks.getChildAt(0), 0, 0);
        MusicPlayerActivity player = (MusicPlayerActivity) Start.follow();
        Start.pass(100);
        return player;
    }

    /**
     * Returns -1 when the newest broadcast has no play state, and throws when nothing has been
     * broadcast, since the list would be empty.
     */
    private static int lastState() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1).getIntExtra("PLAY_STATE_NAME", -1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playPauseNextAndSeek() throws Exception {
        MusicPlayerActivity player = open(connectedWithTracks());
        assertEquals("晨曦 & 朝露 Vol.1", text(player, R.id.music_name));
        assertEquals("00:03", text(player, R.id.music_end_time));
        // State 2 follows opening, 3 follows pause, and 2 again follows next.
        assertEquals(2, lastState());
        // One second of looper time moves the elapsed display to 00:01.
        Start.pass(1000);
        assertEquals("00:01", text(player, R.id.music_start_time));

        player.findViewById(R.id.music_play).performClick();
        Start.pass(10);
        assertEquals(3, lastState());
        // While paused, the play button shows the play selector.
        assertEquals(R.drawable.selector_media_play,
                shadowOf(player.findViewById(R.id.music_play).getBackground()).getCreatedFromResId());

        player.findViewById(R.id.music_next).performClick();
        Start.pass(10);
        assertEquals("夜曲", text(player, R.id.music_name));
        assertEquals(2, lastState());

        SeekBar bar = player.findViewById(R.id.music_seekBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The seek bar's listener is called directly in the order a real drag calls it: start, a
        // user change to 60, stop.
        drag.onStartTrackingTouch(bar);
        drag.onProgressChanged(bar, 60, true);
        drag.onStopTrackingTouch(bar);
        Start.pass(2000);
        // After the seek and 2 s of looper time, the elapsed display reads 00:06.
        assertEquals("00:06", text(player, R.id.music_start_time));
    }

    /** Another app (a file manager, say) opens a track of the phone's media store in the player: that track plays. */
    @Test
    public void aTrackOpenedByItsMediaStoreUriPlays() throws Exception {
        PhoneMedia.install();
        PhoneMedia.addTrack("晨曦", "甲", 3000);
        File night = PhoneMedia.addTrack("夜曲", "乙", 8000);
        Uri tracks = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        long id;
        // Looks up the second track's media store row by its file path in _data, to build the
        // content URI another app would send.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(tracks,
                new String[] { BaseColumns._ID }, "_data=?", new String[] { night.getPath() }, null)) {
            c.moveToFirst();
            id = c.getLong(0);
        }
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(ContentUris.withAppendedId(tracks, id), "audio/x-wav");
        // Built straight from the intent, with no panel or browser in front of it.
        MusicPlayerActivity player = Robolectric.buildActivity(MusicPlayerActivity.class, view).setup().get();
        Start.pass(100);
        // Opened this way, the title shown is the file name with its .wav extension.
        assertEquals("夜曲.wav", text(player, R.id.music_name));
        assertEquals(2, lastState());
        assertEquals("00:08", text(player, R.id.music_end_time));
    }

    /** With the shake switch off a shake casts nothing; the cast button plays the track on the TV. */
    @Test
    public void castPlaysTheTrackOnTheTv() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Gives the emulated phone an accelerometer so the player can listen for shakes.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Activity panel = connectedWithTracks();
        panel.findViewById(R.id.setting_button).performClick();
        // The settings screen's shake switch is toggled, which per the test's description turns
        // casting by shake off.
        Start.follow().findViewById(R.id.isshake).performClick();
        MusicPlayerActivity player = open(panel);

        // Two readings 100 ms apart, with x jumping from 0 to 100.
        for (float x : new float[] { 0, 100 }) { // a sharp move of the phone
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, 0, 0 }).build());
            Thread.sleep(100);
        }
        // For 2 s the TV must receive no push line.
        assertFalse(Start.until(() -> tv.received().stream().anyMatch(r -> r.startsWith("push")), 2000));

        player.findViewById(R.id.music_push).performClick();
        Start.pass(100);
        // The cast button makes the TV play a URL from the phone's server.
        assertTrue(tv.await("played http://127.0.0.1:8888/", 5000));
        String played = tv.received().stream().filter(r -> r.startsWith("played")).findFirst().get();
        // The byte count must match the first track's size, so the track the player opened is the
        // one cast.
        assertTrue(played, played.endsWith(" " + first.length() + " bytes"));
        Start.pass(100);
        // Casting ends the player screen.
        assertTrue(player.isFinishing());
    }
}
