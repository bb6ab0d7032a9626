package com.letv.dpkk.module.activity.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.letv.devicecontrol.Start;
import com.letv.dpkk.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.TvStandIn;

/** The panel menu's screenshot: the TV's picture is fetched, saved and shown, then shared to Sina Weibo; the fetch's thread ends. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotTest {
    @After
    public void tvGoes() {
        TvStandIn.stopAll();
    }

    private static String status(Activity activity) {
        return ((TextView) activity.findViewById(R.id.status_text)).getText().toString();
    }

    /** Once a long toast's time (3.5 s) is over, no thread is left on a fetch. */
    private static boolean fetchThreadEnds() throws InterruptedException {
        // Waiting 5000 ms first outlasts the 3.5 s toast. The stack scan then repeats for up to
        // 3000 ms and passes only once no frame of any live thread belongs to ScreenshotTask.
        Start.pass(5000);
        return Start.until(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().equals(ScreenshotTask.class.getName())), 3000);
    }

    @Test
    public void theTvPictureIsSavedShownAndShared() throws Exception {
        TvStandIn tv = new TvStandIn("客厅电视");
        Activity panel = Start.connectFirstTv();

        Activity shot = Start.menu(panel, R.id.screenshot_button);
        assertTrue(Start.until(() -> "保存成功".equals(status(shot)), 5000));
        File saved = new File(ScreenShotAcitivity.SAVE_DIR + "ScreenShot.png");
        BufferedImage picture = ImageIO.read(saved), drawn = ImageIO.read(new ByteArrayInputStream(tv.screen()));
        // The saved file is half as wide as the PNG the TV returned from screen(), yet its
        // top-left pixel keeps the TV's colour.
        assertEquals(drawn.getWidth() / 2, picture.getWidth());
        assertEquals(drawn.getRGB(0, 0), picture.getRGB(0, 0));

        shot.findViewById(R.id.button_share).performClick();
        // The first click comes before any Weibo package is installed, so only the status text
        // changes. After installPackage the same click records a share whose image path is the
        // saved file.
        assertEquals("请先安装新浪微博", status(shot));
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(shot.getPackageManager()).installPackage(weibo);
        Platform sina = ShareSDK.getPlatform(shot, "SinaWeibo");
        shot.findViewById(R.id.button_share).performClick();
        assertEquals(saved.getPath(), sina.shares.get(sina.shares.size() - 1).getImagePath());

        shot.findViewById(R.id.close_button).performClick();
        assertTrue(shot.isFinishing());
        assertTrue(fetchThreadEnds());
    }

    @Test
    public void withNoTvTheFailureShows() throws Exception {
        Activity shot = Start.menu(Start.launch(), R.id.screenshot_button);
        // No TV was connected, so the fetch fails. The extra 100 ms lets the preview take
        // ic_failed before its resource id is read.
        assertTrue(Start.until(() -> "获取图片失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        Start.pass(100);
        assertEquals(R.drawable.ic_failed, shadowOf(((android.widget.ImageView) shot.findViewById(R.id.preview_image))
                .getDrawable()).getCreatedFromResId());
        assertTrue(fetchThreadEnds());
    }
}
