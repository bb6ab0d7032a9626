/*
 * Reads and writes playback history through the content provider at the record authority instead
 * of opening the database directly. addRecord inserts a row, and the find and get methods turn
 * cursor rows into MediaRecord objects. updateRecord and deleteRecord first confirm with hasRecord
 * that the row exists. They then use the separate recordupdate and recorddelete paths, because
 * those are the only paths the provider accepts for these operations.
 */
package com.letv.playback.module.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.letv.smartcontrol.module.entity.MediaRecord;

import java.util.ArrayList;
import java.util.List;

public class RecordDao {
	private ContentResolver resolver = null;
	/**
	 * Must match the authority registered by RecordProvider, or none of these URIs resolve.
	 */
	public static final String AUTHORITY = "com.letv.player.record.history";

	public RecordDao(Context context) {
		resolver = context.getContentResolver();
	}

	public Uri addRecord(MediaRecord record) {
		if (record == null) {
			return null;
		}
		ContentValues values = new ContentValues();
		values.put("media_location", record.getLocation());
		values.put("media_time", record.getTime());
		values.put("media_length", record.getLength());
		// The record time is the current clock, not a value from the record, and it drives the
		// newest-first ordering in getLastRecord and getAllRecords.
		values.put("media_record_time", System.currentTimeMillis());
		values.put("media_title", record.getTitle());
		values.put("media_bflv", record.isBflv() ? 1 : 0);
		// The provider throws SQLException when the insert fails, for example when a row with the
		// same location already exists, because location is the table's primary key.
		return resolver.insert(Uri.parse("content://" + AUTHORITY + "/record"), values);
	}

	public MediaRecord getLastRecord() {
		Cursor cursor = resolver.query(Uri.parse("content://" + AUTHORITY + "/record"), null, null, null,
				"media_record_time desc");
		MediaRecord record = null;
		if (cursor.moveToFirst()) {
			if (cursor.moveToFirst()) {
				record = new MediaRecord(cursor.getString(cursor.getColumnIndex("media_location")),
						cursor.getInt(cursor.getColumnIndex("media_time")), cursor.getInt(cursor
								.getColumnIndex("media_length")), cursor.getInt(cursor.getColumnIndex("media_type")),
						null, cursor.getLong(cursor.getColumnIndex("media_record_time")), cursor.getString(cursor
								.getColumnIndex("media_title")), cursor.getInt(cursor.getColumnIndex("media_bflv")) == 1);
			}
		}
		cursor.close();
		return record;
	}

	public MediaRecord findRecord(String location) {
		if (TextUtils.isEmpty(location)) {
			return null;
		}
		Cursor cursor = resolver.query(Uri.parse("content://" + AUTHORITY + "/record"), null, "media_location = ?",
				new String[] { location }, null);
		MediaRecord record = null;
		if (cursor.moveToFirst()) {
			if (cursor.moveToFirst()) {
				record = new MediaRecord(location, cursor.getInt(cursor.getColumnIndex("media_time")),
						cursor.getInt(cursor.getColumnIndex("media_length")),
						cursor.getInt(cursor.getColumnIndex("media_type")), null, cursor.getLong(cursor
								.getColumnIndex("media_record_time")), cursor.getString(cursor
								.getColumnIndex("media_title")), cursor.getInt(cursor.getColumnIndex("media_bflv")) == 1);
			}
		}
		cursor.close();
		return record;
	}

	public synchronized List<MediaRecord> getAllRecords() {
		List<MediaRecord> records = new ArrayList<MediaRecord>();
		Cursor cursor = resolver.query(Uri.parse("content://" + AUTHORITY + "/record"), null, null, null,
				"media_record_time asc");
		while (cursor.moveToNext()) {
			MediaRecord record = new MediaRecord(cursor.getString(cursor.getColumnIndex("media_location")),
					cursor.getInt(cursor.getColumnIndex("media_time")), cursor.getInt(cursor
							.getColumnIndex("media_length")), cursor.getInt(cursor.getColumnIndex("media_type")), null,
					cursor.getLong(cursor.getColumnIndex("media_record_time")), cursor.getString(cursor
							.getColumnIndex("media_title")), cursor.getInt(cursor.getColumnIndex("media_bflv")) == 1);
			records.add(0, record);
		}
		cursor.close();
		return records;
	}

	public synchronized void updateRecord(MediaRecord record) {
		if (record == null) {
			return;
		}
		// A record whose location is not stored is skipped silently rather than inserted.
		if (hasRecord(record.getLocation())) {
			Uri uri = Uri.parse("content://" + AUTHORITY + "/recordupdate");
			ContentValues values = new ContentValues();
			values.put("media_time", record.getTime());
			// Only the playback position and the record time change; title, length and the flag
			// keep their stored values.
			values.put("media_record_time", System.currentTimeMillis());
			resolver.update(uri, values, "media_location = ?", new String[] { record.getLocation() });
		}
	}

	public synchronized boolean hasRecord(String location) {
		if (TextUtils.isEmpty(location)) {
			return false;
		}
		Cursor cursor = resolver.query(Uri.parse("content://" + AUTHORITY + "/record"), null, "media_location = ?",
				new String[] { location }, null);
		boolean has = cursor.moveToFirst();
		cursor.close();
		return has;
	}

	public synchronized Cursor getRecordCursor() {
		// No sort order is given, and the caller owns the returned cursor and has to close it.
		return resolver.query(Uri.parse("content://" + AUTHORITY + "/record"), null, null, null, null);
	}

	public synchronized void deleteRecord(MediaRecord record) {
		if (record == null) {
			return;
		}
		if (hasRecord(record.getLocation())) {
			Uri uri = Uri.parse("content://" + AUTHORITY + "/recorddelete");
			resolver.delete(uri, "media_location = ?", new String[] { record.getLocation() });
		}
	}
}
