/*
 * Reads every video row from the external media store in a background task and publishes each one
 * as a VideoItem built from its path, display name and duration. Each published item reaches the
 * listener's onResult on the UI side. The query uses the Context given to the constructor, not the
 * arguments passed to execute.
 */
package com.letv.dpkk.module.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.letv.smartcontrol.module.entity.VideoItem;
import com.letv.media.util.LogUtil;

public class VideoListTask extends net.tsz.afinal.core.AsyncTask<Context, VideoItem, Void> {
	private Context context;
    private ResultCallback<VideoItem> listener;

	public void setListener(ResultCallback<VideoItem> listener){
		this.listener = listener;
	}

	public VideoListTask(Context context) {
		super();
		this.context = context;
	}

	// Background step: queries the video store and publishes each entry
	@Override
	protected Void doInBackground(Context... ctx) {
		String[] VIDEO_COLUMNS = { MediaStore.Video.Media.DATA,
				MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_TAKEN,
				MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION };
		ContentResolver mContentResolver = context.getContentResolver();
		Cursor mCursor = null;
		try {
			mCursor = mContentResolver.query(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					VIDEO_COLUMNS, null, null, null);

			// The cursor starts before the first row, so moveToNext visits each row once, and an
			// empty result publishes nothing. A null cursor throws here and is caught below,
			// ending the task with no items.
			while (mCursor.moveToNext()) {
				String path = mCursor.getString(mCursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
				String displayName = mCursor
						.getString(mCursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
				mCursor.getLong(mCursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
				long duration = mCursor
						.getLong(mCursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
				mCursor.getInt(mCursor
						.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
				// Apart from path, duration and displayName, the constructor receives fixed values
				// rather than row data.
				VideoItem item = new VideoItem(path, 0L, duration, -1, null, 0L,
						displayName);
				publishProgress(new VideoItem[]{item});

			}

		} catch (Exception e) {
			// Errors are only logged. Items already published stay delivered, and the cursor is
			// still closed in finally.
			LogUtil.debugWithTag("VideoList", "video list exception  = " + e);
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return null;
	}

	protected void publishItem( VideoItem... videoItems){
		super.onProgressUpdate(videoItems);
		// Requires setListener to have run first. Only the first element is forwarded, matching
		// the one-item arrays published in doInBackground.
		listener.onResult(videoItems[0]);
	}

	// Progress step on the UI side: forwards each published item
	@Override
	protected void onProgressUpdate(VideoItem... videoItems) {
		publishItem(videoItems);
	}

}
