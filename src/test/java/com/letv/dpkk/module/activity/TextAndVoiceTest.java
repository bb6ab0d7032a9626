/*
 * Exercises typed text and voice sent from the phone to a TV that records what it receives,
 * reached by connecting through Start. Most tests open the control panel, pick an item from its
 * popup menu and drive the resulting dialog activity or popup with clicks and synthetic touches.
 * Microphone.say sets what a later recording hears. The TV's received list is then checked with
 * await or Start.until, because the messages arrive asynchronously. The field tv is set by
 * connectedPanel and read by voiceMessages, so connectedPanel must run first, and @After exits the
 * app and stops every TV.
 */
package com.letv.dpkk.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;
import com.letv.dpkk.module.fragments.control.Letv_control_write_input;

import androidx.test.platform.app.InstrumentationRegistry;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import phone.Microphone;
import tv.TvStandIn;

/** Text and voice: the input bar, the TV's text box on the phone, push-to-talk and dictation. */
@RunWith(RobolectricTestRunner.class)
public class TextAndVoiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned in connectedPanel; until then it is null, so voiceMessages and await need a
     * connected panel first.
     */
    private TvStandIn tv;

    @After
    public void appAndTvGo() throws Exception {
        // Runs after every test, even a failed one, so no app or TV carries into the next test.
        Start.exit();
        TvStandIn.stopAll();
    }

    /** The TV is on, the app starts and the TV is tapped in the finder: the panel, connected. */
    private Activity connectedPanel() throws Exception {
        tv = new TvStandIn("客厅电视");
        return Start.connectFirstTv();
    }

    /**
     * Opens the menu popup, clicks item in it, and returns the content of whichever popup is
     * latest after the click. For the voice item that is the voice popup, whose controls the tests
     * then touch.
     */
    private View menu(Activity panel, int item) {
        panel.findViewById(R.id.control_menu_btn).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /**
     * Opens the input bar through the menu and returns the fragment inside WriteInputDialogAct;
     * tests use its input_et and view directly.
     */
    private Letv_control_write_input inputBar() throws Exception {
        menu(connectedPanel(), R.id.input_button);
        return ((WriteInputDialogAct) Start.follow()).inputFragment;
    }

    /**
     * One event at (10,10) with downTime 0. Since DOWN and UP are sent as separate calls, the
     * length of a hold is set by the caller's Thread.sleep between them.
     */
    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    /**
     * Matches entries of the form voice N bytes where N is positive without a leading zero: voice
     * 512 bytes counts, voice 0 bytes does not, so an empty recording is not counted.
     */
    private long voiceMessages() {
        return tv.received().stream().filter(s -> s.matches("voice [1-9]\\d* bytes")).count();
    }

    @Test
    public void typedTextIsSentToTheTv() throws Exception {
        Letv_control_write_input bar = inputBar();
        bar.input_et.setText("新闻联播");
        bar.getView().findViewById(R.id.input_words_send).performClick();
        // The text must reach the TV within 2 s, and sending closes the input activity.
        assertTrue(tv.await("text 新闻联播", 2000));
        assertTrue(bar.getActivity().isFinishing());
    }

    @Test
    public void blankTextShowsATipAndTheBoxTakes200Characters() throws Exception {
        Letv_control_write_input bar = inputBar();
        View send = bar.getView().findViewById(R.id.input_words_send);
        // A single space counts as blank, so the send click only shows the no-content tip.
        bar.input_et.setText(" ");
        send.performClick();
        assertEquals(app.getString(R.string.input_no_content_tips), ShadowToast.getTextOfLatestToast());
        // 200 copies of one character fill the box. Appending one more at the cursor is refused,
        // so the length stays 200 and the max tip shows.
        bar.input_et.setText(new String(new char[200]).replace('\0', '字'));
        bar.input_et.setSelection(200);
        bar.input_et.append("多");
        assertEquals(200, bar.input_et.length());
        assertEquals(app.getString(R.string.input_text_max_tips), ShadowToast.getTextOfLatestToast());
        bar.input_et.setText("");
        // An empty box disables send.
        assertFalse(send.isEnabled());
    }

    @Test
    public void theTvsTextBoxOpensTheInputBarWhichFollowsItUntilItCloses() throws Exception {
        connectedPanel();
        // A message from the TV's text box opens the input bar with its text. Later messages
        // replace both the text and the selection: start 0 and end 3 select all three characters.
        // The exit command finishes the activity.
        tv.notifyInput("{\"command\":\"input\",\"message\":\"电影\",\"selectionStart\":2,\"selectionEnd\":2}");
        WriteInputDialogAct dialog = (WriteInputDialogAct) Start.follow();
        EditText box = dialog.inputFragment.input_et;
        assertEquals("电影", box.getText().toString());
        tv.notifyInput("{\"command\":\"input\",\"message\":\"电影院\",\"selectionStart\":0,\"selectionEnd\":3}");
        // Start.pass(10) lets the posted update reach the box before it is read.
        Start.pass(10);
        assertEquals("电影院", box.getText().toString());
        assertEquals(3, box.getSelectionEnd() - box.getSelectionStart());
        tv.notifyInput("{\"command\":\"exit\"}");
        Start.pass(10);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aHeldTalkReachesTheTvAndAShortOneIsDropped() throws Exception {
        View popup = menu(connectedPanel(), R.id.voice_button);
        // The voice popup opens its own link to the TV, and that is awaited before any talking.
        assertTrue(tv.await("voice link", 3000));
        Microphone.say("打开设置");
        View icon = popup.findViewById(R.id.voice_icon);
        TextView status = popup.findViewById(R.id.press_speak_tv);
        // The first press is released at once and must be dropped. The second is held for about
        // 600 ms, with the status showing its release prompt while held and returning to the hold
        // prompt after release.
        touch(icon, MotionEvent.ACTION_DOWN);
        touch(icon, MotionEvent.ACTION_UP);
        touch(icon, MotionEvent.ACTION_DOWN);
        assertEquals("松手结束", status.getText().toString());
        Thread.sleep(600);
        touch(icon, MotionEvent.ACTION_UP);
        assertEquals("按住说话", status.getText().toString());
        assertTrue(Start.until(() -> voiceMessages() > 0, 3000));
        // Exactly one message means the short press sent nothing.
        assertEquals(1, voiceMessages());
    }

    /** The panel left with back (the voice popup closes, then a double press exits) ends its voice link. */
    @Test
    public void leavingThePanelEndsItsVoiceLink() throws Exception {
        Activity panel = connectedPanel();
        menu(panel, R.id.voice_button);
        assertTrue(tv.await("voice link", 3000));
        for (int i = 0; i < 3; i++) {
            panel.onBackPressed();
        }
        assertTrue(panel.isFinishing());
        // finish alone is not asserted to close the link. Pause, stop and destroy are driven
        // through Instrumentation, and the close is awaited only after them.
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        android.callActivityOnPause(panel);
        android.callActivityOnStop(panel);
        android.callActivityOnDestroy(panel);
        assertTrue(tv.await("voice link closed", 3000));
    }

    /** LetvVoiceActivity, the same push-to-talk on a screen of its own (it used to fail in onCreate); closed, it ends its link. */
    @Test
    public void theTalkScreenConnectsAndSendsAHeldTalk() throws Exception {
        connectedPanel();
        // setup runs create, start and resume. Window focus is then given by hand before the link
        // is awaited.
        ActivityController<LetvVoiceActivity> controller = Robolectric.buildActivity(LetvVoiceActivity.class).setup();
        LetvVoiceActivity screen = controller.get();
        screen.onWindowFocusChanged(true);
        assertTrue(tv.await("voice link", 3000));
        Microphone.say("下一台");
        View ring = screen.findViewById(R.id.voice_progress);
        // A 500 ms hold on the ring must produce exactly one voice message.
        touch(ring, MotionEvent.ACTION_DOWN);
        Thread.sleep(500);
        touch(ring, MotionEvent.ACTION_UP);
        assertTrue(Start.until(() -> voiceMessages() == 1, 3000));

        screen.findViewById(R.id.close_btn).performClick();
        assertTrue(screen.isFinishing());
        // After close finishes the screen, the controller runs the remaining lifecycle, and only
        // then must the TV see the link closed.
        controller.pause().stop().destroy();
        assertTrue(tv.await("voice link closed", 3000));
    }

    @Test
    public void dictationFillsTheInputBarAtTheCursorAfterARetry() throws Exception {
        Letv_control_write_input bar = inputBar();
        bar.input_et.setText("搜索");
        // The cursor sits after the two existing characters, so the dictated words are inserted
        // there: 搜索 followed by 新闻联播.
        bar.input_et.setSelection(2);
        bar.getView().findViewById(R.id.input_words_voice).performClick();
        // Peeked, not removed, before follow, so the same Intent can be passed to receiveResult to
        // deliver the voice activity's result to the bar's activity.
        Intent asked = shadowOf(app).peekNextStartedActivity();
        VoiceDialogAct voice = (VoiceDialogAct) Start.follow();
        TextView status = voice.findViewById(R.id.status_text);
        View action = voice.findViewById(R.id.action_button);
        Start.pass(10);
        assertEquals(app.getString(R.string.voice_read), status.getText().toString());
        // With nothing said, the first action must end in the read-failed status. The second click
        // retries and listens for 300 ms, and the third ends it and finishes with a result.
        action.performClick(); // said nothing
        assertTrue(Start.until(() -> app.getString(R.string.voice_read_failed).equals(status.getText().toString()), 3000));
        Microphone.say("新闻联播");
        action.performClick(); // retry
        Start.pass(10);
        Thread.sleep(300);
        action.performClick();
        assertTrue(Start.until(voice::isFinishing, 3000));
        shadowOf(bar.getActivity()).receiveResult(asked, shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());
        assertEquals("搜索新闻联播", bar.input_et.getText().toString());
    }

    @Test
    public void theListeningWaveReachesTheRightEdgeAsItScrolls() throws Exception {
        inputBar().getView().findViewById(R.id.input_words_voice).performClick();
        VoiceDialogAct voice = (VoiceDialogAct) Start.follow();
        Start.pass(10);
        View wave = voice.findViewById(R.id.voice_view).findViewWithTag("MySinView");
        assertEquals(View.VISIBLE, wave.getVisibility());
        Map<Bitmap, Float> reach = new HashMap<Bitmap, Float>();
        // Records for each bitmap drawn through drawBitmap(Bitmap, Matrix, Paint) the rightmost
        // edge reached, translateX plus width times scaleX, keeping the largest. For example, a
        // 300 px bitmap at translateX -100 and scale 1 reaches 200.
        Canvas screen = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
                float[] m = new float[9];
                matrix.getValues(m);
                reach.merge(bitmap, m[Matrix.MTRANS_X] + bitmap.getWidth() * m[Matrix.MSCALE_X], Math::max);
            }
        };
        for (int frame = 0; frame < 40; frame++) { // each frame scrolls the three layers on
            reach.clear();
            wave.draw(screen);
            // Each frame must draw three distinct bitmaps, and each must reach at least the view's
            // width, so no gap opens at the right.
            assertEquals(3, reach.size());
            for (float right : reach.values()) {
                assertTrue(right >= wave.getWidth());
            }
        }
    }
}
