/*
 * Runs on a loader pool thread. It reuses a memory-cached bitmap or has the loader build an 85 dp
 * square one. It then always posts a ThumbnailDisplayTask to the main thread, even with a null
 * bitmap, so failures reach the callback.
 */
package com.letv.media.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.letv.dpkk.common.binding.DensityUtil;

/**
 * Task used for load thumbnail in background thread, after loading stage ends
 * it will call a post job in UI thread to display the bitmap.
 */
class ThumbnailLoadTask implements Runnable {
    private final String url;
    private final ImageView imageView;
    private final int mode;
    private final ThumbnailCallback callback;
    final ThumbnailLoader loader;

    ThumbnailLoadTask(ThumbnailLoader loader, String url, ImageView imageView,
            ThumbnailCallback callback, int mode) {
        this.loader = loader;
        this.url = url;
        this.imageView = imageView;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public synchronized void run() {
        Bitmap bmp = loader.memoryCache.get(url);
        if (bmp == null) {
            // Both sizes are 85 dp converted to pixels for the context's density.
            bmp = loader.createThumbnail(url,
                    DensityUtil.dipToPx(loader.context, 85.0F),
                    DensityUtil.dipToPx(loader.context, 85.0F));
            if (bmp != null) {
                // Caches only if the view still wants this URL; otherwise the result is not kept
                // in memory but is still posted.
                if (!loader.isViewStale(url, imageView)) {
                    loader.memoryCache.put(url, bmp);
                }
            }
        }
        loader.mainHandler.post(new ThumbnailDisplayTask(this, url, imageView,
                bmp, callback, mode));
    }
}
