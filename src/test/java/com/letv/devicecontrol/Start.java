/*
 * Test helpers shared by FindTvTest and by the run and picture tests below. Each one stands for a
 * phone or user step and works by advancing Robolectric's main looper and following the activity
 * and service intents that the app records. launch must come first, since it sets up the network,
 * the storage and the bound CoreService that later steps rely on; exit ends that service. The run
 * test walks from screen to screen until the app asks for nothing more.
 */
package com.letv.devicecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.letv.LetvApplication;
import com.letv.dpkk.R;
import com.letv.dpkk.module.EngineController;
import com.letv.dpkk.module.activity.DeviceFind_Act;

import cloud.AccountHosts;
import cloud.AppStoreHost;
import cloud.CloudStandIn;
import cloud.UpdateHost;
import cloud.VideoApiHost;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import phone.Microphone;
import phone.PhoneMedia;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import tv.TvStandIn;

/**
 * Starts the app as a phone would: the host's part only. It puts the phone on a WiFi network that
 * is this machine, gives it a (silent) microphone, puts a track, a picture and a video in its
 * storage, starts the cloud stand-in, launches MainUI, lets the splash pass, switches the TV
 * stand-in on while the app searches and starts each activity that the app asks for, printing what
 * each screen shows; in the device finder it taps the first TV listed, as a user would.
 * Run: mvn test -Dtest='Start#run'
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** The app's CoreService: the one that every activity binds. */
    public static ServiceController<CoreService> core;

    /** The phone joins a WiFi network whose address is this machine's loopback. */
    public static void joinWifi() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(info).setNetworkId(1);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007F; // 127.0.0.1, lowest byte first
        dhcp.netmask = 0xFFFFFFFF;
        shadowOf(wifi).setDhcpInfo(dhcp);
        wifi.setWifiEnabled(true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // WiFi is the active network and mobile is disconnected, so the app sees only WiFi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
        ((LetvApplication) app).onNetworkChanged();
    }

    /** Runs the main looper for the given time, as the phone's clock would pass. */
    public static void pass(long ms) {
        // idleFor moves the looper's clock forward and runs every task due by then, so delayed
        // posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the app's threads and main looper until done holds, for at most ms of real time. */
    public static boolean until(BooleanSupplier done, long ms) throws InterruptedException {
        // Each round gives 50 ms of looper time and then 50 ms of real time, so the app's own
        // threads progress and what they post gets run; with ms 5000 that is at most about 100
        // rounds.
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            pass(50);
            Thread.sleep(50);
        }
        // Checked once more after the deadline, so a condition that became true in the last round
        // still counts.
        return done.getAsBoolean();
    }

    /** Runs the services the app started, as Android would. */
    public static void runServices() throws Exception {
        Intent service;
        // Drains every start request that Robolectric has recorded; each one is taken off the list
        // as it is read.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            if (type == CoreService.class) {
                continue; // a bindService call, listed here too by Robolectric: the one CoreService is up
            }
            // Every other service is created and sent one start command, with flags 0 and start id
            // 1.
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
    }

    /** Starts the activity the app last asked for, as Android would; null when it asked for none. */
    public static Activity follow() throws Exception {
        // Services go first, so a service the app started is running before the activity that may
        // use it is created.
        runServices();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume until it is visible, as a
        // real start would.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Starts the next activity that the app asks for within ms of real time; null when it asked for none. */
    public static Activity next(long ms) throws Exception {
        // peek leaves the intent in the list for follow to take; if the wait runs out, follow
        // returns null.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, ms);
        return follow();
    }

    /** The launcher icon is tapped: MainUI shows the splash, then opens the control panel. */
    public static Activity launch() throws Exception {
        joinWifi();
        Microphone.install();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        // CoreService is built once and its binder is registered for bindService, so every
        // activity that binds it gets this instance.
        core = Robolectric.buildService(CoreService.class).create();
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CoreService.class), core.get().onBind(new Intent(app, CoreService.class)));
        Robolectric.buildActivity(MainUI.class).setup();
        // 2100 ms of looper time lets the splash's delayed step run before follow looks for the
        // activity it asked for.
        pass(2100);
        return follow();
    }

    /** The TV is on when the app starts; the user picks the first TV in the finder: the connected control panel. */
    public static Activity connectFirstTv() throws Exception {
        Activity panel = launch();
        // Waits up to 5 s for the finder and up to another 5 s for its first TV row; when no row
        // comes, firstTv gives null and performClick throws a NullPointerException.
        firstTv(next(5000)).performClick();
        pass(100);
        panel.onWindowFocusChanged(true); // the finder is gone: the panel has the focus again
        return panel;
    }

    /** The panel's menu is opened and one of its buttons tapped: the screen that the app opens for it. */
    public static Activity menu(Activity panel, int button) throws Exception {
        panel.findViewById(R.id.control_menu_btn).performClick();
        // The menu's buttons live in the most recent popup window, not in the panel's own views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        return follow();
    }

    /** The app exits: its CoreService ends and closes the UPnP control points. */
    public static void exit() throws InterruptedException {
        core.destroy();
        // Waits up to 2 s for UPnP to stop; the result is not checked here.
        until(() -> !EngineController.isUpnpStarted(), 2000);
    }

    /** The finder's first row that names a TV, once the search has listed one (null after 5 s without). */
    public static CheckedTextView firstTv(Activity finder) throws InterruptedException {
        CheckedTextView[] row = new CheckedTextView[1];
        // The one-element array lets the lambda hand out the row it found.
        until(() -> (row[0] = find(finder.getWindow().getDecorView())) != null, 5000);
        return row[0];
    }

    private static CheckedTextView find(View view) {
        // Searches depth-first in child order, so the first checked row with text in the layout
        // wins and empty rows are skipped.
        if (view instanceof CheckedTextView && ((TextView) view).getText().length() > 0) {
            return (CheckedTextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CheckedTextView row = find(((ViewGroup) view).getChildAt(i));
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        // Stops every TvStandIn after the test, whatever its outcome.
        TvStandIn.stopAll();
    }

    @Test
    public void run() throws Exception {
        // The hosts and the phone media are installed before launch, so the app finds them from
        // its first request.
        CloudStandIn.start();
        VideoApiHost.install();
        AccountHosts.install();
        UpdateHost.install();
        AppStoreHost.install();
        PhoneMedia.install();
        PhoneMedia.addTrack("晨曦", "乐队", 3000);
        PhoneMedia.addPicture("Camera", "日出", 0xff8800);
        PhoneMedia.addVideo("海边", 4000);
        Activity panel = launch(), screen = panel;
        // Created after launch, so the TV appears while the app is already searching.
        new TvStandIn("客厅电视"); // switched on while the app searches
        // The walk ends when the app asks for no new activity within 3 s of real time.
        do {
            print(screen);
            // Only the finder gets a tap; firstTv can still give null after 5 s, and then nothing
            // is tapped.
            CheckedTextView row = screen instanceof DeviceFind_Act ? firstTv(screen) : null;
            if (row != null) {
                System.out.println("  (tap) " + row.getText());
                row.performClick();
                pass(1000);
                panel.onWindowFocusChanged(true); // the finder is gone: the panel below has the focus again
                print(panel);
            }
        } while ((screen = next(3000)) != null);
    }

    /** Where Robolectric's native graphics load: the same start, saving each screen as a PNG. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void picture() throws Exception {
        // The flag is static so that the static print methods see it; run does the rest unchanged.
        pictures = true;
        run();
    }

    private static boolean pictures;

    static void print(Activity activity) throws Exception {
        System.out.println("=== " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        // A view not yet laid out has width 0, and Bitmap.createBitmap rejects a zero size, so
        // such screens are printed as text only.
        if (pictures && root.getWidth() > 0) {
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            endAnimations(root); // the screen as it stands once its fade-ins are over
            root.draw(new Canvas(picture));
            // shots counts up across calls, so the files come out numbered in screen order, e.g.
            // start-1-<class>.png.
            File file = new File("target/start-" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality of 100 has no effect on the file.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (picture) " + file);
        }
    }

    private static int shots;

    private static void endAnimations(View view) {
        // Clears each view's animation, children included, so draw paints the views with no
        // animation applied.
        view.clearAnimation();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            endAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Buttons show as [text]; children keep the same indent, so the output is a flat list
            // in layout order.
            System.out.println(indent + (view instanceof Button ? "[" + ((TextView) view).getText() + "]"
                    : ((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
