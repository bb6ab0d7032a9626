/*
 * Drives the settings screen and the update flow end to end under Robolectric, with the app
 * launched through Start and its HTTP requests answered and recorded through CloudStandIn. Before
 * every test, the update host is installed, CloudStandIn is cleared, and newProcess resets shared
 * statics and reruns Application.onCreate, so each test sees a cold start. Tests click real views
 * by id, then let the app's background work and posted messages run through waitFor until
 * something observable appears, such as a toast, a dialog or a started Intent. openSettings,
 * updateDialogFor and waitForInstaller all launch and then follow or collect the next started
 * activity.
 */
package com.letv.dpkk.module.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;
import com.letv.dpkk.config.AppConstants;
import com.letv.dpkk.module.service.UpdateService;
import com.letv.media.util.AppPreferences;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudStandIn;
import cloud.UpdateHost;

@RunWith(RobolectricTestRunner.class)
public class SettingsUpdateTest {
    /**
     * Robolectric's application for the test; newProcess reruns onCreate on this same object to
     * mimic a restart.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void cloud() throws Exception {
        UpdateHost.install();
        CloudStandIn.clear();
        newProcess();
    }

    /** The app's process ends: Robolectric keeps its statics from test to test, a new process has them fresh. */
    @After
    public void endProcess() throws Exception {
        // Puts back the values every test expects at start: silent update checks, no pending
        // update, and shake on (shakeSwitchSurvivesARestart asserts the switch starts checked).
        // Without this, one test's toggles would carry into the next.
        UpdateService.isSilent = true;
        LetvControlPanel.updateAvailable = false;
        AppConstants.shakeEnabled = true;
        // Nulling the private singleton drops the cached AppPreferences object, so after a restart
        // the toggle has to come back through a new instance, not from the one already holding it
        // in memory.
        Field preferences = AppPreferences.class.getDeclaredField("sInstance");
        preferences.setAccessible(true);
        preferences.set(null, null);
        Field providerRoots = FileProvider.class.getDeclaredField("sCache"); // roots in the last test's folders
        providerRoots.setAccessible(true);
        ((Map<?, ?>) providerRoots.get(null)).clear();
    }

    private void newProcess() throws Exception {
        endProcess();
        app.onCreate();
    }

    @Test
    public void shakeSwitchSurvivesARestart() throws Exception {
        // One click turns the switch off, and that must still hold after newProcess and a fresh
        // settings screen.
        ToggleButton shake = (ToggleButton) openSettings().findViewById(R.id.isshake);
        assertTrue(shake.isChecked());
        shake.performClick();

        newProcess();
        assertFalse(((ToggleButton) openSettings().findViewById(R.id.isshake)).isChecked());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderAndShowsTheDoneDialog() throws Exception {
        // A single 4096-byte file written before the screen opens, so the size label must read
        // exactly Formatter's text for 4096 bytes.
        Files.write(new File(app.getCacheDir(), "poster.png").toPath(), new byte[4096]);
        Activity settings = openSettings();
        TextView size = (TextView) settings.findViewById(R.id.app_version);
        assertEquals(Formatter.formatFileSize(app, 4096), size.getText().toString());
        settings.findViewById(R.id.setting_item_clear).performClick();
        // Clearing runs behind a ProgressDialog. Once the latest dialog is no longer one, the work
        // has finished and the done AlertDialog has replaced it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals(0, Files.walk(app.getCacheDir().toPath()).filter(Files::isRegularFile).count());
        assertEquals(app.getString(R.string.chche_clean_sucess),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // 2100 ms on the clock must close the done dialog, and the size label then shows zero
        // bytes.
        Start.pass(2100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Formatter.formatFileSize(app, 0), size.getText().toString());
    }

    @Test
    public void currentVersionIsUpToDateFromSettings() throws Exception {
        // With the default update reply the installed version counts as current, so the check ends
        // in the up-to-date toast, and the request must carry version=1.0.
        openSettings().findViewById(R.id.setting_item_update).performClick();
        Start.runServices();
        waitFor(() -> app.getString(R.string.toast_update_to_date).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CloudStandIn.requests().toString().contains("version=1.0"));
    }

    @Test
    public void anUpdateWithoutApkUrlFailsWithItsToast() throws Exception {
        // Replaces the update host's handler with a reply that flags an update but gives no apk
        // URL, so the check must end in the fail toast instead of the dialog.
        CloudStandIn.handle(UpdateHost.HOST, exchange -> CloudStandIn.reply(exchange, 200, "{\"update\":1}".getBytes()));
        openSettings().findViewById(R.id.setting_item_update).performClick();
        Start.runServices();
        waitFor(() -> app.getString(R.string.toast_update_fail).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void olderVersionGetsTheDialogAndDownloadsTheFileWithProgress() throws Exception {
        // An installed 0.9 is older than the served 1.0, so the launch itself opens
        // UpdateDialogActivity naming the newest version.
        UpdateDialogActivity dialog = updateDialogFor("0.9");
        assertEquals("最新版本：1.0",
                ((TextView) dialog.findViewById(R.id.current_version_text)).getText().toString());

        // Retry starts the download; waitForInstaller returns only once the finished download has
        // launched the installer.
        dialog.findViewById(R.id.update_retry_btn).performClick();
        Intent installer = waitForInstaller();
        File apk = new File(app.getCacheDir(), "letv/tvControl.apk");
        // The file served from CloudStandIn.DATA must match the saved apk byte for byte, and both
        // the bar's max and its progress equal its length, which shows as 100%.
        byte[] served = Files.readAllBytes(new File(CloudStandIn.DATA, "api.update-host.example/apk/tvControl-1.0.apk").toPath());
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        assertEquals(served.length, dialog.downloadProgress.getMax());
        assertEquals(served.length, dialog.downloadProgress.getProgress());
        assertEquals("100%", dialog.progressText.getText().toString());
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // the package stays in the app's own storage, none on the shared one, and the installer is let read it
        assertFalse(new File(Environment.getExternalStorageDirectory(), "letv/tvControl.apk").exists());
        // The URI must come from the FileProvider authority named by the package plus .update.
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".update", apk), installer.getData());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void forcedUpdateCannotBeSkipped() throws Exception {
        // With 0.5 installed the update cannot be skipped. Cancel is disabled, and a full back
        // press (down, then up) leaves the dialog open.
        UpdateDialogActivity dialog = updateDialogFor("0.5");
        assertFalse(dialog.findViewById(R.id.update_cancel_btn).isEnabled());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.update_retry_btn).performClick();
        // Once the download is running, the skip control is disabled as well.
        assertFalse(dialog.findViewById(R.id.skip_update).isEnabled());

        Intent installer = waitForInstaller();
        assertFalse(dialog.isFinishing());
        // Cancelling the installer during a forced update must kill the app's own process.
        shadowOf(dialog).receiveResult(installer, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void launchReportsInstallOnceAndBootEachTime() throws Exception {
        // Two launches in one process. The upgrade profile is fetched each time, the install log
        // is sent only on the first launch and the boot log on both. The counts are read only
        // after the second profile request.
        Start.launch();
        Start.launch();
        waitFor(() -> count("/api/apk/getUpgradeProfile") == 2);
        assertEquals(1, count("log.update-host.example/api/log/mobileAppInstall?"));
        assertEquals(2, count("log.update-host.example/api/log/mobileAppBoot?"));
    }

    /**
     * Launches the panel, taps its settings button and returns the activity Start.follow yields
     * for that tap.
     */
    private Activity openSettings() throws Exception {
        Start.launch().findViewById(R.id.setting_button).performClick();
        return Start.follow();
    }

    private UpdateDialogActivity updateDialogFor(String installedVersion) throws Exception {
        // Sets the versionName in Robolectric's package manager before launch, so the launch-time
        // check compares against it. The test then waits for the dialog activity to start, passes
        // 100 ms and follows it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = installedVersion;
        Start.launch();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Start.pass(100);
        return (UpdateDialogActivity) Start.follow();
    }

    private Intent waitForInstaller() {
        // Same wait as updateDialogFor, but the Intent is taken off the queue with
        // getNextStartedActivity and returned instead of being followed.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Start.pass(100);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Counts recorded requests containing part; a request that matches twice still counts once.
     */
    private static long count(String part) {
        return CloudStandIn.requests().stream().filter(r -> r.contains(part)).count();
    }

    /** Lets the phone's clock and the app's threads run until the condition holds (20 s at most). */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time and is checked before each step. Each round passes 100
        // ms through Start and sleeps 20 ms of real time, so the app's own threads can progress
        // too.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Start.pass(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
