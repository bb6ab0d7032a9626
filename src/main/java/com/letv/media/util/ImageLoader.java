/*
 * Supplies bitmaps for ImageViews, answering from a shared in-memory cache first; otherwise it
 * shows a placeholder and queues an ImageLoadThread on this loader's executor. The mode fixed at
 * construction picks the placeholder and how getBitmap decodes. Mode 2 reads a local file as a
 * 120x120 thumbnail, while other modes download from a URL, modes 1 and 4 at half size. imageViews
 * remembers the newest URL asked for each view so isViewStale can spot reused views. pause and
 * resume toggle allowLoading and wake threads waiting on lock.
 */
package com.letv.media.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.letv.dpkk.R;

public class ImageLoader {
    Handler handler;
    /**
     * Static and created by the first loader, so every loader reads and fills the same cache.
     */
    public static MemoryCache memoryCache = null;
    private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    private ExecutorService executor;
    Object lock = new Object();
    boolean allowLoading = true;
    private int mode = 0;
    private ImageLoadThread lastTask = null;

    public ImageLoader(int mode) {
        this.mode = mode;

        handler = new Handler();
        if (executor == null) {
            // Each loader gets its own single thread, so its loads run one at a time in the order
            // they were queued.
            executor = Executors.newSingleThreadExecutor();
        }

        if (memoryCache == null) {
            LogUtil.infoWithTag("memory", "new memory cache ..............");
            memoryCache = new MemoryCache();
        }
    }

    private Bitmap decodeSampledBitmap(String filename, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);

        options.inJustDecodeBounds = false;
        int height = options.outHeight;
        int width = options.outWidth;
        int heightRatio = height / reqHeight;
        int widthRatio = width / reqWidth;

        // Takes the smaller ratio so both sides stay at least the requested size. A 1200x800 file
        // at 120x120 gives ratios 10 and 6, so inSampleSize 6 is requested before the center crop
        // to 120x120. A ratio of 0, from a file smaller than requested, becomes 1.
        int inSampleSize = widthRatio < heightRatio ? widthRatio : heightRatio;
        options.inSampleSize = inSampleSize > 0 ? inSampleSize : 1;

        Bitmap sampledSrcBitmap = BitmapFactory.decodeFile(filename, options);
        Bitmap thumbImage = sampledSrcBitmap;
        try {

            // OPTIONS_RECYCLE_INPUT frees the sampled bitmap once the thumbnail exists; if
            // extraction throws, the sampled bitmap is returned instead.
            thumbImage = ThumbnailUtils.extractThumbnail(sampledSrcBitmap, reqWidth, reqHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumbImage;
    }

    private InputStream openStream(String url) {
        InputStream is = null;
        try {
            URL imageUrl = new URL(url);
            URLConnection conn = imageUrl.openConnection();
            conn.connect();
            is = conn.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    public Bitmap getBitmap(String url) {
        Bitmap bmp = null;
        if (mode == 2) {
            bmp = decodeSampledBitmap(url, 120, 120);
        } else {
            bmp = downloadBitmap(url);
        }

        // Only non-null results are cached, keyed by the url, or by the file path in mode 2.
        if (bmp != null) {
            memoryCache.put(url, bmp);
        }
        return bmp;
    }

    public void displayImage(String url, ImageView imageView) {
        try {
            // Recorded before the cache check, so any earlier load for this view now finds itself
            // stale through isViewStale.
            imageViews.put(imageView, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap bitmap = memoryCache.get(url);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // Modes other than 0, 1 and 4 keep whatever image the view already shows while
            // loading.
            if (this.mode == 0 || this.mode == 4) {

                imageView.setImageResource(R.drawable.placeholder);
            } else if (this.mode == 1) {
                imageView.setImageResource(R.drawable.oval_round_bg);
            }
            lastTask = new ImageLoadThread(this, url, imageView);
            if (executor != null) {
                executor.execute(lastTask);
            }
        }
    }

    public void clearCache() {
        memoryCache.clear();
    }

    public void pause() {
        allowLoading = false;
    }

    public void resume() {
        allowLoading = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public Bitmap downloadBitmap(String url) {
        System.gc();
        Bitmap image = null;
        BitmapFactory.Options options;
        InputStream is = null;
        try {
            is = openStream(url);
            // inSampleSize 2 halves width and height, so a 400x300 image decodes as 200x150.
            if (this.mode == 1 || this.mode == 4) {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                options.inSampleSize = 2;
                image = BitmapFactory.decodeStream(is, null, options);
            } else {
                try {
                    image = BitmapFactory.decodeStream(is);
                } catch (OutOfMemoryError oome) {
                    image = null;
                    oome.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The stream is closed whether or not decoding succeeded.
        try {
            if (is != null) {
                is.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    boolean isViewStale(String url, ImageView imageView) {
        // True when the view has no recorded URL or a different, newer one.
        String tag = imageViews.get(imageView);
        if (tag == null || !tag.equals(url)) {
            return true;
        }
        return false;
    }
}
