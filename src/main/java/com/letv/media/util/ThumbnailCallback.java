package com.letv.media.util;

import android.widget.ImageView;

/**
 * The callback object that can be set when calling {@link ThumbnailLoader}.
 */
public interface ThumbnailCallback {

    /**
     * The callback method that will be called after loading a image
     * successfully.
     * 
     * @param view
     *            The ImageView that display the image
     */
    public void onImageLoaded(ImageView view);

    /**
     * The callback method that will be called after loading a image fails.
     * 
     * @param view
     *            The ImageView that display the default image
     */
    public void onLoadFailed(ImageView view);
}
