/*
 * Posted to the main thread by ThumbnailLoadTask to show one load result. It acts only while the
 * loader still maps the view to this URL, so a reused view keeps its newer image. A null bitmap
 * leaves the placeholder in place and reports failure; otherwise the bitmap is shown and
 * onImageLoaded follows.
 */
package com.letv.media.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Display the generated image in UI thread
 */
class ThumbnailDisplayTask implements Runnable {
    /**
     * Kept only to reach the loader's isViewStale.
     */
    final ThumbnailLoadTask task;
    private final String url;
    private final ImageView imageView;
    private final Bitmap bitmap;
    private final ThumbnailCallback callback;
    private final int mode;

    ThumbnailDisplayTask(ThumbnailLoadTask task, String url, ImageView imageView,
            Bitmap bitmap, ThumbnailCallback callback, int mode) {
        this.task = task;
        this.url = url;
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (!task.loader.isViewStale(url, imageView)) {
            if (bitmap == null) {
                if (callback != null) {
                    callback.onLoadFailed(imageView);
                }
            } else {
                if (mode == ThumbnailLoader.MODE_THUMBNAIL) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageBitmap(bitmap);
                }
                if (callback != null) {
                    callback.onImageLoaded(imageView);
                }
            }
        }
    }
}
