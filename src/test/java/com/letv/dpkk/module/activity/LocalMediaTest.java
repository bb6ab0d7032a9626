package com.letv.dpkk.module.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.DlnaMrcp.DlnaMrcpController;
import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phone.PhoneMedia;
import tv.TvStandIn;

/** The phone's media server, the media browser's push of a picture, and the smart-device grid, opened from the panel's menu. */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {

    @After
    public void tearDown() {
        TvStandIn.stopAll();
    }

    private static HttpURLConnection get(String path) throws Exception {
        // The multi-argument URI constructor quotes any characters of the path that a URL cannot
        // carry as they are.
        return (HttpURLConnection) new URI("http", null, "127.0.0.1", 8888, path, null, null).toURL().openConnection();
    }

    @Test
    public void serverAnswersRangesAndMissingFiles() throws Exception {
        PhoneMedia.install();
        File track = PhoneMedia.addTrack("range", "x", 100);
        DlnaMrcpController.getInstance(null).openServer();
        HttpURLConnection part = get(track.getPath());
        // bytes=10-19 asks for ten bytes, both ends inclusive. The reply must be 206 with a
        // Content-Range giving the file's full length, and exactly those bytes. copyOfRange takes
        // them as the half-open range 10 to 20.
        part.setRequestProperty("Range", "bytes=10-19");
        assertEquals(206, part.getResponseCode());
        assertEquals("bytes 10-19/" + track.length(), part.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(Files.readAllBytes(track.toPath()), 10, 20),
                part.getInputStream().readAllBytes());
        // A path with no file behind it gets 404.
        assertEquals(404, get(track.getPath() + ".gone").getResponseCode());
    }

    @Test
    public void pictureTappedInTheBrowserPlaysOnTheTv() throws Exception {
        TvStandIn tv = new TvStandIn("卧室电视");
        PhoneMedia.install();
        File picture = PhoneMedia.addPicture("Camera", "sunrise", 0xff8800);
        // The browser opens from the panel's menu after the first TV found has been connected.
        Activity browser = Start.menu(Start.connectFirstTv(), R.id.local_media_button);
        GridView grid = browser.findViewById(R.id.locate_pic_grid);
        // Polls at most 50 times, letting 100 ms of real time and 100 ms of looper time pass each
        // round (about 5 s), until the grid holds pictures.
        for (int i = 0; i < 50 && grid.getCount() == 0; i++) {
            Thread.sleep(100);
            Start.pass(100);
        }
        // Clicks position 0 with the view the adapter builds for it, as a tap on the first cell
        // would.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Start.pass(100);
        // The TV reports playing the picture's server URL and the number of bytes it fetched,
        // which must equal the file's size.
        assertTrue(tv.await("played http://127.0.0.1:8888" + picture.getPath() + " " + picture.length() + " bytes", 5000));
    }

    /** Two pictures of one name in two folders: the browser's grid shows each its own thumbnail. */
    @Test
    public void pictureThumbnailsOfOneNameInTwoFoldersAreTheirOwn() throws Exception {
        PhoneMedia.install();
        // Same name, different folder and colour: only the folder tells the two pictures apart.
        PhoneMedia.addPicture("Camera", "sunrise", 0xff8800);
        PhoneMedia.addPicture("Screenshots", "sunrise", 0x0088ff);
        Activity browser = Start.menu(Start.launch(), R.id.local_media_button);
        GridView grid = browser.findViewById(R.id.locate_pic_grid);
        assertTrue(Start.until(() -> grid.getCount() == 2, 5000));
        String[] made = new String[2];
        for (int i = 0; i < 2; i++) {
            ImageView thumb = grid.getAdapter().getView(i, null, grid).findViewById(R.id.thumbnails_pic);
            // Waits for each cell's bitmap to be decoded; Robolectric bitmaps keep a description
            // of their source, which names the picture.
            Start.until(() -> thumb.getDrawable() instanceof BitmapDrawable
                    && shadowOf(((BitmapDrawable) thumb.getDrawable()).getBitmap()).getDescription().contains("sunrise"), 5000);
            made[i] = shadowOf(((BitmapDrawable) thumb.getDrawable()).getBitmap()).getDescription();
        }
        // Each description names exactly one of the two folders, and not the same one as the
        // other, so no cell reused the other's thumbnail.
        assertTrue(made[0] + " / " + made[1], made[0].contains("Camera") != made[1].contains("Camera")
                && made[0].contains("Screenshots") != made[1].contains("Screenshots"));
    }

    @Test
    public void smbGridShowsTenSizedCells() throws Exception {
        Activity smb = Start.menu(Start.launch(), R.id.smart_devices_button);
        GridView grid = smb.findViewById(R.id.smb_gridview);
        // Ten cells; the last one carries the placeholder label.
        assertEquals(10, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(9, null, grid);
        assertEquals("敬请期待", ((TextView) cell.findViewById(R.id.tv_label)).getText().toString());
        // An icon's width is expected to be a fifth of the screen width; the check above keeps a
        // zero width from matching zero.
        int side = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels / 5;
        assertTrue(side > 0);
        assertEquals(side, cell.findViewById(R.id.ic_icon).getLayoutParams().width);
    }
}
