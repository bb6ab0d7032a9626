/*
 * Runs on a loader thread. It blocks on the loader's lock until allowLoading is true, then fetches
 * the bitmap through loader.getBitmap. It hands the result to loader.handler, so only the main
 * thread touches the ImageView.
 */
package com.letv.media.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Loads one image for ImageLoader off the main thread (waiting while the loader is paused) and
 * shows it in its view on the main thread, unless the view has been given another url meanwhile.
 */
class ImageLoadThread implements Runnable {
	final ImageLoader loader;
	private final String url;
	private final ImageView imageView;

	ImageLoadThread(ImageLoader loader, String url, ImageView imageView) {
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		synchronized (loader.lock) {
			// A loop, not an if, so a wake-up while loading is still off waits again. An interrupt
			// ends the task without loading.
			while (!loader.allowLoading) {
				try {
					loader.lock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
		// Skips the fetch when the view already wants another url.
		if (loader.isViewStale(url, imageView)) {
			return;
		}
		final Bitmap bitmap = loader.getBitmap(url);
		loader.handler.post(new Runnable() {
			@Override
			public void run() {
				// Checked again because the view may have been given another url during the fetch.
				// A null bitmap leaves the current image.
				if (bitmap != null && !loader.isViewStale(url, imageView)) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
	}
}
