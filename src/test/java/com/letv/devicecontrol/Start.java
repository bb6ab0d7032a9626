package com.letv.devicecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.LetvApplication;

import cloud.AccountHosts;
import cloud.CloudStandIn;
import cloud.UpdateHost;
import cloud.VideoApiHost;
import java.net.InetAddress;
import phone.PhoneMedia;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import tv.TvStandIn;

/**
 * Starts the app as a phone would: the host's part only. It puts the phone on a WiFi network that
 * is this machine, puts a track, a picture and a video in its storage, starts the TV and cloud
 * stand-ins, launches MainUI, lets the splash pass and
 * starts each activity that the app asks for, printing what each screen shows.
 * Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** The phone joins a WiFi network whose address is this machine's loopback. */
    public static void joinWifi() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(info).setNetworkId(1);
        shadowOf(wifi).setConnectionInfo(info);
        wifi.setWifiEnabled(true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ((LetvApplication) app).onNetworkChanged();
    }

    /** Runs the main looper for the given time, as the phone's clock would pass. */
    public static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the services the app started, as Android would. */
    public static void runServices() throws Exception {
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }
    }

    /** Starts the activity the app last asked for, as Android would; null when it asked for none. */
    public static Activity follow() throws Exception {
        runServices();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The launcher icon is tapped: MainUI shows the splash, then opens the control panel. */
    public static Activity launch() throws Exception {
        joinWifi();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        CoreService core = Robolectric.buildService(CoreService.class).create().get();
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CoreService.class), core.onBind(new Intent(app, CoreService.class)));
        Robolectric.buildActivity(MainUI.class).setup();
        pass(2100);
        return follow();
    }

    @After
    public void tearDown() {
        TvStandIn.stopAll();
    }

    @Test
    public void run() throws Exception {
        CloudStandIn.start();
        VideoApiHost.install();
        AccountHosts.install();
        UpdateHost.install();
        new TvStandIn("客厅电视");
        PhoneMedia.install();
        PhoneMedia.addTrack("晨曦", "乐队", 3000);
        PhoneMedia.addPicture("Camera", "日出", 0xff8800);
        PhoneMedia.addVideo("海边", 4000);
        Activity screen = launch();
        while (screen != null) {
            print(screen);
            pass(1000);
            screen = follow();
        }
    }

    static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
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
