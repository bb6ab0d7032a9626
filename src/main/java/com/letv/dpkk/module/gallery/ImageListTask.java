/*
 * Loads images from the external media store on a background thread and turns each row into an
 * ImageItem whose file path is used as both its path and its thumbnail. Each item is published as
 * progress. On the UI side it is handed to the listener's onResult one at a time. It is also
 * appended to the static images list, which every run rebuilds from empty.
 */
package com.letv.dpkk.module.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.letv.smartcontrol.module.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageListTask extends net.tsz.afinal.core.AsyncTask {
	/**
	 * Shared by every instance and replaced with a new empty list at the start of each query. A
	 * reader sees only the latest run's items, which may be partial if that run is still going or
	 * failed.
	 */
	public static List<ImageItem> images = null;
	private ResultCallback<ImageItem> listener;
	public void setListener(ResultCallback<ImageItem> listener){
		this.listener = listener;
	}
	
	public ImageListTask() {
		super();
	}

	// Background step: params[0] is the Context, params[1] the selection
	@Override
	protected Object doInBackground(Object... params) {
		return queryImages(params);
	}

	protected Void queryImages(Object... params) {
		images = new ArrayList<ImageItem>();
		String[] proj = { MediaStore.Images.Media.DATA,
			MediaStore.Images.Media._ID,
			MediaStore.Images.Media.SIZE,
			MediaStore.Images.Media.DISPLAY_NAME};
		try {
			ContentResolver mContentResolver =  ((Context) params[0]).getContentResolver();
			if (mContentResolver != null) {
				Cursor mCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						proj,
						(String) params[1],
						null,
						null);
				if (mCursor != null) {
					if (mCursor.moveToFirst()) {
					do {
							String path = mCursor.getString(mCursor
									.getColumnIndex(MediaStore.Video.Media.DATA));
							String displayName = mCursor
									.getString(mCursor
											.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
						    ImageItem item = new ImageItem();
						    item.path = path;
						    item.displayName = displayName;
						    item.thumbUrl = path;
							publishProgress(new ImageItem[]{item});
							images.add(item);
						
					    } while (mCursor.moveToNext());
					}
				mCursor.close();
				}
			}
		} catch (Exception e) {
			// Any failure, including a params entry of the wrong type, is only printed. The task
			// then ends with whatever items were already collected.
			e.printStackTrace();
		}
		return null;
	}
	
	protected void publishItem(ImageItem... mediaItems) {
		super.onProgressUpdate(mediaItems);
		// Only the first element is forwarded, matching the one-item arrays published in
		// queryImages. setListener must have been called before publishing starts.
		listener.onResult(mediaItems[0]);
	}
	
	// Progress step on the UI side: forwards each published item
	@Override
	protected void onProgressUpdate(Object... mediaItems) {
		publishItem((ImageItem[]) mediaItems);
	}
}
