/*
 * Drives RtouchActivity, the phone side of TV mirroring, against a MirrorPeer that logs what it
 * receives. Before each case the phone's WiFi is set to loopback, so the network search finds the
 * peer on this machine. Cases open the activity from the panel's menu or with an intent naming the
 * TV, and wait on the main looper until mirroring starts or a dialog appears. They then dispatch
 * touches and clicks and check the peer's log. The controller from open is kept so teardown can
 * destroy the activity before the peer stops.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.dpkk.R;
import com.letv.smartcontrol.module.entity.DeviceData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import android.app.Activity;
import com.letv.devicecontrol.Start;
import tv.MirrorPeer;

@RunWith(RobolectricTestRunner.class)
public class RtouchActivityTest {
	private MirrorPeer tv;
	/**
	 * Set only by open; it stays null for cases that start the activity through Start.
	 */
	private ActivityController<RtouchActivity> controller;

	@Before
	public void startTv() throws Exception {
		// A 1920 by 1080 peer, so mirrored touches can be checked against whole TV pixels.
		tv = new MirrorPeer("LetvTV-42", 1920, 1080).start();
		// the phone's WiFi is this machine's loopback (127.0.0.1/32)
		DhcpInfo wifi = new DhcpInfo();
		// DhcpInfo keeps the first octet in the lowest byte, so 0x0100007F reads as 127.0.0.1. A
		// netmask of all ones leaves a single address.
		wifi.ipAddress = 0x0100007F;
		wifi.netmask = 0xFFFFFFFF;
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(wifi);
	}

	@After
	public void stopTv() {
		if (controller != null)
			controller.pause().stop().destroy();
		tv.stop();
	}

	private RtouchActivity open(Intent intent) {
		controller = Robolectric.buildActivity(RtouchActivity.class, intent).setup();
		return controller.get();
	}

	/**
	 * Polls up to 400 times at 50 ms, about 20 s, idling the main looper each time so callbacks
	 * posted by network threads run. A condition still false at the end fails the case.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** A touch of several fingers: ids[i] at (xy[2i], xy[2i+1]). */
	private static MotionEvent fingers(int action, int[] ids, float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time and event time are 0 and the pointer count comes from ids. X and y precision
		// are 1 and the other flags and ids are 0. xy must hold two numbers per id.
		return MotionEvent.obtain(0, 0, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Opened from the control panel's menu: finds the TV on the network, connects and mirrors it. */
	@Test
	public void mirrorsTheTvFoundOnTheNetwork() throws Exception {
		Activity panel = Start.launch();
		RtouchActivity activity = (RtouchActivity) Start.menu(panel, R.id.control_input_text);
		waitFor(() -> activity.mirroringStarted);

		ViewGroup.LayoutParams picture = activity.displayLayout.getSurfaceContainer().getChildAt(0).getLayoutParams();
		// The picture keeps the TV's 1920:1080 shape within 0.02, whatever size the screen gives
		// it.
		assertEquals(1920f / 1080f, picture.width / (float) picture.height, 0.02f);

		View surface = activity.displayLayout.getSurfaceContainer();
		surface.dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picture.width / 2f, picture.height / 4f, 0));
		// A touch at half the picture's width and a quarter of its height reaches the TV as
		// 960,270, that is 1920/2 and 1080/4.
		assertTrue(tv.log.toString(), tv.log.contains("touch down 960,270 pointer 0"));
		// a second finger goes down, the first lifts, and the second moves on
		float w = picture.width, h = picture.height;
		// Pointer index 1 is shifted into the action, so the new finger is the one with id 1. The
		// next POINTER_UP carries index 0 and lifts id 0.
		surface.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				new int[] { 0, 1 }, w / 2, h / 4, w / 4, h / 2));
		surface.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_UP, new int[] { 0, 1 }, w / 2, h / 4, w / 4, h / 2));
		surface.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, new int[] { 1 }, w / 4, h * 3 / 4));
		// The remaining finger, at a quarter of the width and three quarters of the height, maps
		// to 480,810 and keeps its id 1.
		assertTrue(tv.log.toString(), tv.log.contains("touch move 480,810 pointer 1"));

		activity.findViewById(R.id.slotButton1).performClick();
		activity.findViewById(R.id.slotButton2).performClick();
		// The two slot buttons must make the TV log both the back and the home key.
		assertTrue(tv.log.toString(), tv.log.contains("key back") && tv.log.contains("key home"));

		activity.findViewById(R.id.btn_menubar_exit).performClick();
		assertTrue(activity.isFinishing());
		// Exit finishes the activity, and the peer logs both mirroring stop and player destroy.
		assertTrue(tv.log.toString(), tv.log.contains("mirroring stop") && tv.log.contains("player destroy"));
	}

	/** Opened from the device finder for a TV that mirrors another phone: the user is asked first. */
	@Test
	public void busyTvAsksBeforeConnecting() throws Exception {
		// The peer reports itself busy, so the activity must show a confirm dialog with the
		// definition_alert message.
		tv.busy = true;
		DeviceData device = new DeviceData();
		device.name = "客厅电视";
		device.ip = "127.0.0.1";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RtouchActivity.class);
		intent.putExtra("serverIp", device.ip);
		intent.putExtra("diviceinfo", device);
		RtouchActivity activity = open(intent);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		assertEquals(activity.getString(R.string.definition_alert),
				shadowOf(confirm).getMessage().toString());

		// yes connects; one back press while connecting only warns
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// One posted task runs after the positive click, and after it the connecting dialog is
		// showing.
		shadowOf(Looper.getMainLooper()).runOneTask();
		ProgressDialog connecting = activity.connectingDialog;
		assertTrue(connecting.isShowing());
		// A full back press, down then up, goes to the connecting dialog, and the activity stays
		// open.
		connecting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		connecting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
	}

	/** Mirroring that starts while the phone is locked runs without its sound; leaving it stops it. */
	@Test
	public void lockedScreenMirrorsWithoutSoundAndLeaves() throws Exception {
		// Restricted input mode makes the keyguard report the phone as locked.
		shadowOf((KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE))
				.setinRestrictedInputMode(true);
		Activity panel = Start.launch();
		RtouchActivity activity = (RtouchActivity) Start.menu(panel, R.id.control_input_text);
		waitFor(() -> activity.mirroringStarted);
		// No log entry starts with sound, so no audio reached the TV.
		assertFalse(tv.log.toString(), tv.log.stream().anyMatch(r -> r.startsWith("sound")));

		activity.findViewById(R.id.btn_menubar_exit).performClick();
		assertTrue(activity.isFinishing());
		assertTrue(tv.log.toString(), tv.log.contains("mirroring stop"));
	}
}
