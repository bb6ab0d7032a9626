/*
 * Reads and writes download records through a content provider under AUTHORITY, in two tables:
 * downloading rows matched by htmlPath and downloaded rows matched by localPath. Writes go to the
 * table path with an insert, update or delete suffix, while reads query the bare table path.
 * addDownloading and updateDownloadPath both call countByHtmlPath first, so this class never adds
 * a second downloading row for an htmlPath already present, and updates reach only rows that
 * exist.
 */
package com.letv.dpkk.module.gallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.letv.smartcontrol.module.entity.DownloadEntity;

import java.util.ArrayList;
import java.util.List;

public class DownloadRecordDao {
	public static final String AUTHORITY = "com.letv.player.record.download";

	/**
	 * Taken from the context once at construction; every method goes through it.
	 */
	private ContentResolver resolver;
	public DownloadRecordDao(Context context) {
		resolver = context.getContentResolver();
	}

	/**
	 * Asks the provider for COUNT(*) over matching downloading rows; a cursor with no first row
	 * gives 0.
	 */
	public int countByHtmlPath(String htmlPath) {
		int count = 0;
		Uri uri = Uri.parse("content://" + AUTHORITY + "/downloading");
		Cursor cursor = resolver.query(uri, new String[] { "COUNT(*)" }, "htmlPath = ?", new String[] { htmlPath }, null);
		count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		return count;
	}

	/**
	 * Returns 0 without calling the provider when no downloading row has this htmlPath; otherwise
	 * returns the provider's count of updated rows.
	 */
	public int updateDownloadPath(String htmlPath, String downloadPath) {
		if(countByHtmlPath(htmlPath) == 0)
			return 0;
		ContentValues values = new ContentValues();
		values.put("htmlPath", htmlPath);
		values.put("downloadPath", downloadPath);
		Uri uri = Uri.parse("content://" + AUTHORITY + "/downloading" + "/update");
		return resolver.update(uri, values, "htmlPath = ?", new String[]{htmlPath});
	}
	
	/**
	 * Returns null when a downloading row for htmlPath already exists, so repeating a call adds
	 * nothing; otherwise returns the URI the provider gives the new row.
	 */
	public Uri addDownloading(String htmlPath, String downloadPath, String name) {
		if(countByHtmlPath(htmlPath) > 0)
			return null;
		ContentValues values = new ContentValues();
		values.put("htmlPath", htmlPath);
		values.put("downloadPath", downloadPath);
		values.put("name", name);
		Uri uri = Uri.parse("content://" + AUTHORITY + "/downloading" + "/insert");
		return resolver.insert(uri, values);
	}
	
	/**
	 * Makes no duplicate check; the length goes under the column lenth, the same column
	 * getDownloaded reads back.
	 */
	public Uri addDownloaded(String htmlPath, String name, String localPath, long length) {
		ContentValues values = new ContentValues();
		values.put("htmlPath", htmlPath);
		values.put("name", name);
		values.put("localPath", localPath);
		values.put("lenth", length);
		Uri uri = Uri.parse("content://" + AUTHORITY + "/downloaded" + "/insert");
		return resolver.insert(uri, values);
	}
	
	/**
	 * Builds one entity per downloading row with htmlPath, downloadPath and name only; an empty
	 * table gives an empty list, not null.
	 */
	public List<DownloadEntity> getDownloading() {
		Uri uri = Uri.parse("content://" + AUTHORITY + "/downloading");
		Cursor cursor = resolver.query(uri, null, null, null, null);
		List<DownloadEntity> downloadings = new ArrayList<DownloadEntity>();
		while(cursor.moveToNext()) {
			DownloadEntity entity = new DownloadEntity();
			entity.htmlPath = cursor.getString(cursor.getColumnIndex("htmlPath"));
			entity.downloadPath = cursor.getString(cursor.getColumnIndex("downloadPath"));
			entity.name = cursor.getString(cursor.getColumnIndex("name"));
			downloadings.add(entity);
		}
		cursor.close();
		return downloadings;
	}
	
	/**
	 * Counts by fetching every downloading row and taking the cursor size.
	 */
	public int countDownloading() {
		Uri uri = Uri.parse("content://" + AUTHORITY + "/downloading");
		Cursor cursor = resolver.query(uri, null, null, null, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}
	
	/**
	 * Returns the number of rows the provider reports deleted, 0 when none matched.
	 */
	public int removeDownloading(String htmlPath) {
		Uri uri = Uri.parse("content://" + AUTHORITY + "/downloading" + "/delete");
		return resolver.delete(uri, "htmlPath = ? ", new String[] {htmlPath});
	}
	
	public int removeDownloadedByLocalPath(String localPath) {
		Uri uri = Uri.parse("content://" + AUTHORITY + "/downloaded" + "/delete");
		return resolver.delete(uri, "localPath = ? ", new String[] {localPath});
	}
	
	/**
	 * Fills htmlPath, name, localPath and length; downloadPath is not read for downloaded rows.
	 */
	public List<DownloadEntity> getDownloaded() {
		Uri uri = Uri.parse("content://" + AUTHORITY + "/downloaded");
		Cursor cursor = resolver.query(uri, null, null, null, null);
		List<DownloadEntity> downloaded = new ArrayList<DownloadEntity>();
		while(cursor.moveToNext()) {
			DownloadEntity entity = new DownloadEntity();
			entity.htmlPath = cursor.getString(cursor.getColumnIndex("htmlPath"));
			entity.name = cursor.getString(cursor.getColumnIndex("name"));
			entity.localPath = cursor.getString(cursor.getColumnIndex("localPath"));
			entity.length = cursor.getLong(cursor.getColumnIndex("lenth"));
			downloaded.add(entity);
		}
		cursor.close();
		return downloaded;
	}
	
	/**
	 * Sends the same delete to the same URI as removeDownloading.
	 */
	public int removeDownloadingEntry(String htmlPath) {
		Uri uri = Uri.parse("content://" + AUTHORITY + "/downloading" + "/delete");
		return resolver.delete(uri, "htmlPath = ? ", new String[] {htmlPath});
	}
}
