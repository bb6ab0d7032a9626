/*
 * Loads square thumbnails into ImageViews off the main thread. displayImage shows a placeholder,
 * records the view's latest URL in viewUrls and queues a ThumbnailLoadTask. That task calls
 * createThumbnail, which reads a cached PNG or decodes, crops and writes one, and then posts a
 * ThumbnailDisplayTask. isViewStale lets both tasks drop results for a view that has since been
 * given another URL. context and cacheDir are set only by the Context constructor.
 */
package com.letv.media.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import com.letv.dpkk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@TargetApi(9)
public class ThumbnailLoader {
    private final int thumbnailSize = 85;
    Context context;
    private File cacheDir;
    public static final int MODE_THUMBNAIL = 2;
    private static final int THUMB_FLAGS = 2;
    /**
     * new Handler() binds to the looper of the creating thread, so the loader must be built on the
     * main thread for displays to run there.
     */
    Handler mainHandler = new Handler();
    /**
     * Written on the main thread and read from pool threads, hence synchronized; weak keys let
     * discarded views drop out.
     */
    private Map<ImageView, String> viewUrls = Collections
            .synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * With an unbounded queue the pool never grows past its two core threads, because extra
     * threads start only when the queue is full.
     */
    private ExecutorService executor = new ThreadPoolExecutor(2, 4, 1 * 60L,
            TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(),
            new LoaderThreadFactory());
    SoftValueMap<String, Bitmap> memoryCache = new SoftValueMap<String, Bitmap>();
    private static final String CACHE_DIR_NAME = "pic_thumbnail";

    public ThumbnailLoader() {
        mainHandler = new Handler();
    }

    public ThumbnailLoader(Context context) {
        this.context = context;
        cacheDir = context.getCacheDir();
        cacheDir = new File(cacheDir, CACHE_DIR_NAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public Bitmap loadBitmap(String path) {
        return null;
    }

    /**
     * Synchronized, so only one decode runs at a time across the pool. The cache file is named
     * after the whole source path, encoded, so each source has its own entry.
     */
    public synchronized Bitmap createThumbnail(String srcPath,
            int thumbnailWidth, int thumbnailHeight) {
        Bitmap thumbnail = null;
        String name = Uri.encode(srcPath);
        File thumbCacheFile = new File(cacheDir, name);
        if (thumbCacheFile.exists()) {
            try {
                thumbnail = BitmapFactory
                        .decodeFile(thumbCacheFile.getAbsolutePath());
            } catch (OutOfMemoryError ex) {
                ;
            }
        } else {
            try {
                int widthScale = 0;
                int heightScale = 0;
                int sampleScale = 0;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                thumbnail = BitmapFactory.decodeFile(srcPath, options);
                options.inJustDecodeBounds = false;
                // Example: a 1000x600 source and a 255x255 target give scales 3 and 2; the
                // smaller, 2, decodes at 500x300, so both sides stay at least the target. A source
                // smaller than the target gives 0, which is raised to 1.
                widthScale = options.outWidth / thumbnailWidth;
                heightScale = options.outHeight / thumbnailHeight;
                sampleScale = widthScale < heightScale ? widthScale
                        : heightScale;
                options.inSampleSize = (sampleScale > 0 ? sampleScale
                        : 1);
                try {
                    thumbnail = BitmapFactory.decodeFile(srcPath, options);
                } catch (OutOfMemoryError e) {
                    // On out-of-memory the placeholder drawable is used instead, and it is then
                    // cropped and written to the cache file like a real thumbnail.
                    thumbnail = BitmapFactory.decodeResource(
                            context.getResources(), R.drawable.pictures_strokes);
                }

                // Center-crops to the exact size and recycles the decoded input.
                thumbnail = ThumbnailUtils.extractThumbnail(thumbnail,
                        thumbnailWidth, thumbnailHeight,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                if (thumbnail != null) {
                    // PNG ignores the quality value; a write failure falls to the catch below, and
                    // the bitmap is still returned.
                    FileOutputStream out = new FileOutputStream(thumbCacheFile);
                    try {
                        thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        out.close();
                    }
                }
            } catch (Exception ex) {

            }
        }
        return thumbnail;
    }

    /**
     * Shows the default image, then loads the thumbnail in a background thread.
     */
    public void displayImage(String url, ImageView imageView, int mode,
            ThumbnailCallback callback) {
        imageView.setImageResource(R.drawable.def_thumbnail);
        // Recorded before the task is queued, so the task's stale check sees this URL as current.
        viewUrls.put(imageView, url);
        executor.execute(new ThumbnailLoadTask(this, url,
                imageView, callback, mode));
    }

    boolean isViewStale(String url, ImageView imageView) {
        String currentUrl = viewUrls.get(imageView);
        if (currentUrl == null || !currentUrl.equals(url)) {
            return true;
        }
        return false;
    }
}
