/*
 * Exposes the playback history tables to other components through content URIs. A URI matcher
 * turns each path into a code, and each operation picks its table from that code. The record and
 * record/# paths reach the local table for query and insert, and recordol reaches the online
 * table. recordupdate and recorddelete are the only paths that update and delete accept. Each
 * successful write notifies observers of the URI it touched, and the helper built in onCreate must
 * exist before any operation runs.
 */
package com.letv.playback.module.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

public class RecordProvider extends ContentProvider {
	private static final int CODE_RECORD = 1;
	private static final int CODE_RECORD_ONLINE = 2;
	private static final int CODE_RECORD_UPDATE = 3;
	private static final int CODE_RECORD_DELETE = 4;
	private static final String DATABASE_NAME = "recordhistory.db";
	private static final int DATABASE_VERSION = 3;
	private static final String TABLE_NAME = "media_table_name";
	private static final String COLUMN_LOCATION = "media_location";
	private static final String COLUMN_TIME = "media_time";
	private static final String COLUMN_LENGTH = "media_length";
	private static final String COLUMN_TYPE = "media_type";
	private static final String COLUMN_PICTURE = "media_picture";
	private static final String COLUMN_RECORD_TIME = "media_record_time";
	private static final String COLUMN_TITLE = "media_title";
	private static final String COLUMN_BFLV = "media_bflv";
	private static final String TABLE_NAME_ONLINE = "media_table_name_online";
	private static final String AUTHORITY = "com.letv.player.record.history";
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI(AUTHORITY, "record", CODE_RECORD);
		URI_MATCHER.addURI(AUTHORITY, "recordupdate", CODE_RECORD_UPDATE);
		URI_MATCHER.addURI(AUTHORITY, "recorddelete", CODE_RECORD_DELETE);
		// The numeric suffix is matched but never read, so record followed by an id behaves
		// exactly like record.
		URI_MATCHER.addURI(AUTHORITY, "record/#", CODE_RECORD);
		URI_MATCHER.addURI(AUTHORITY, "recordol", CODE_RECORD_ONLINE);
	}
	private RecordDbHelper dbHelper = null;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		String tableName = "";
		switch (URI_MATCHER.match(uri)) {
			case CODE_RECORD_DELETE:
				tableName = TABLE_NAME;
				break;
			default:
				// Any path other than recorddelete, including record itself, leaves the name empty
				// and ends in an SQLException.
				tableName = "";
				break;
		}
		if(!TextUtils.isEmpty(tableName)) {
			count = db.delete(tableName, selection, selectionArgs);
			if (count > 0) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
		} else {
			throw new SQLException("execute sql " + uri.toString() + " error");
		}
		return count;
	}

	@Override
	public String getType(Uri uri) {
		String result = null;
		switch (URI_MATCHER.match(uri)) {
			case CODE_RECORD:
				result = "vnd.android.cursor.dir/record";
				break;
			case CODE_RECORD_ONLINE:
				result = "vnd.android.cursor.dir/recordol";
				break;
			default:
				// The update and delete paths have no MIME type here and also throw.
				throw new SQLException("can not get mime type!!!");
		}
		return result;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		ContentValues values;
		Uri tableUri = null;
		if (initialValues != null) {
			// Copying the values leaves the caller's ContentValues untouched.
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}
		long rowId;
		String tableName = null;
		switch (URI_MATCHER.match(uri)) {
			case CODE_RECORD:
				tableName = TABLE_NAME;
				tableUri = Uri.parse("content://" + AUTHORITY + "/record");
				break;
			case CODE_RECORD_ONLINE:
				tableName = TABLE_NAME_ONLINE;
				tableUri = Uri.parse("content://" + AUTHORITY + "/recordol");
				break;
			default:
				throw new SQLException("unknow uri :" + uri);
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		rowId = db.insert(tableName, null, values);
		// SQLiteDatabase.insert returns -1 on failure, such as a duplicate location, and that case
		// falls through to the exception below.
		if (rowId > 0) {
			// The returned URI is the table URI with the row id appended, so row 7 in the local
			// table yields the record path followed by /7.
			Uri noteUri = ContentUris.withAppendedId(tableUri, rowId);
			getContext().getContentResolver().notifyChange(noteUri, null);
			return noteUri;
		}
		throw new SQLException("failed insert " + AUTHORITY + "/record");
	}

	@Override
	public boolean onCreate() {
		dbHelper = new RecordDbHelper(this, getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
						String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor;
		switch (URI_MATCHER.match(uri)) {
			case CODE_RECORD:
				cursor = db.query(
						TABLE_NAME,
						new String[]{"MEDIA_LOCATION as _id", "*"},
						selection, selectionArgs, null, null, sortOrder);
				break;
			case CODE_RECORD_ONLINE:
				cursor = db.query(
						TABLE_NAME_ONLINE,
						new String[]{"MEDIA_LOCATION as _id", "*"},
						selection, selectionArgs, null, null, sortOrder);
				break;
			default:
				throw new SQLException(uri.toString() + " not match content uri!!!");
		}
		return cursor;
	}


	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		String tableName = "";
		switch (URI_MATCHER.match(uri)) {
			case CODE_RECORD_UPDATE:
				tableName = TABLE_NAME;
				break;
			default:
				tableName = "";
				break;
		}
		if(!TextUtils.isEmpty(tableName)) {
			count = db.update(tableName, values, selection, selectionArgs);
			if (count > 0) {
				// Observers are notified on the recordupdate URI, not on the record URI used for
				// queries.
				getContext().getContentResolver().notifyChange(uri, null);
			}
		} else {
			throw new SQLException("faild to update info " + uri.toString());
		}
		return count;
	}

}
