/*
 * Covers sign-in from the finder when no TV is on the network, plus two failed sign-ins. The
 * successful one checks the TV bound through the account, the kept login info, key presses sent
 * through the cloud, and that the token travels over https only. AccountHosts.install runs before
 * every test so the account services are in place. CloudStandIn.requests lists each request as a
 * text line, and until lets real and looper time pass together while background replies arrive.
 */
package com.letv.dpkk.module.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;
import com.letv.dpkk.module.EngineController;
import com.letv.media.util.AppPreferences;

import cloud.AccountHosts;
import cloud.CloudStandIn;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import tv.TvStandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void cloud() {
        AccountHosts.install();
    }

    /**
     * Fills both fields, taps the button and lets 100 ms of looper time run so the click's
     * immediate work happens.
     */
    private static void signIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.loginUserEdit)).setText(account);
        ((EditText) login.findViewById(R.id.loginPwdEdit)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        Start.pass(100);
    }

    /** With no TV on the network the finder offers the sign-in; the account's online TV is then reached through the cloud. */
    @Test
    public void signInFromTheFinderBindsTheOnlineTvAndKeysGoThroughTheCloud() throws Exception {
        Activity panel = Start.launch();
        panel.findViewById(R.id.search_device).performClick();
        Activity finder = Start.follow();
        // Waits up to 15 s for the finder to show its sign-in row after its search gives up.
        assertTrue(until(() -> finder.findViewById(2131231097) != null, 15000));
        finder.findViewById(2131231097).performClick();
        LoginActivity login = (LoginActivity) Start.follow();

        // The account has a leading space and capitals; the kept account below is "tvuser", so it
        // is trimmed and lower-cased.
        signIn(login, " TvUser", "letv2024");
        assertTrue(until(login::isFinishing, 5000));
        // The login screen finishes with result code 3 and binds the account's online TV as the
        // engine's device.
        assertEquals(3, shadowOf(login).getResultCode());
        assertEquals("tv-living-0002", EngineController.getInstance().getDeviceData().deviceId);
        // the account is kept for the next sign-in, the password is not
        String[] kept = AppPreferences.getInstance(login).getLoginInfo();
        assertArrayEquals(new String[] {"tvuser", ""}, Arrays.copyOf(kept, 2));

        panel.findViewById(R.id.home_button).performClick();
        // The home key reaches the cloud as one command line for the bound device id with a JSON
        // body; the assertion message lists every command if it fails.
        assertTrue(AccountHosts.commands().toString(), TvStandIn.await(AccountHosts.commands(),
                "tv-living-0002 {\"value\":\"home\",\"action\":\"control\"}", 5000));

        // the sign-in token went to the device and control services over https only
        List<String> withToken = CloudStandIn.requests().stream()
                .filter(r -> r.contains("sso_tk=") || r.contains("\"token\"")).collect(Collectors.toList());
        assertFalse(withToken.isEmpty());
        assertTrue(withToken.toString(), withToken.stream().allMatch(r -> r.contains(" https://")));
    }

    /** Lets real and looper time pass until done holds (or ms have passed). */
    private static boolean until(BooleanSupplier done, long ms) throws InterruptedException {
        // Each round sleeps 25 ms of real time and passes 25 ms of looper time. The final check
        // runs once more, so a condition met right at the deadline still counts.
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(25);
            Start.pass(25);
        }
        return done.getAsBoolean();
    }

    @Test
    public void wrongPasswordShowsItsMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn(login, "tvuser", "wrong");
        // The wait's result is not used; the next line asserts the toast text itself.
        until(() -> "登录名或密码不正确".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("登录名或密码不正确", ShadowToast.getTextOfLatestToast());
        // A rejected password leaves the login screen open.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void blankPasswordShowsItsMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A password of one space counts as blank; its message is checked at once, without waiting
        // for any service.
        signIn(login, "tvuser", " ");
        assertEquals(login.getString(R.string.login_pwd_null), ShadowToast.getTextOfLatestToast());
    }
}
