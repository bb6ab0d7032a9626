/*
 * Content provider over downloadrecord.db whose URIs choose only the table. A UriMatcher code is
 * an index into TABLES, and table() turns it into the name used by every query, insert, update and
 * delete. Selection, arguments and values pass straight through to SQLite. The database is opened
 * lazily by the helper made in onCreate.
 */
package com.letv.playback.module.database;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The download records that DownloadRecordDao reads and writes: "downloading" and "downloaded", each
 * queried at its own path and changed at its path plus /insert, /update or /delete.
 */
public class DownloadRecordProvider extends ContentProvider {
	private static final String AUTHORITY = "com.letv.player.record.download";
	private static final String[] TABLES = { "downloading", "downloaded" };
	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		// Registers each table twice, as the bare path and as the path plus one segment of any
		// text, both with code i. So "downloading" and "downloading/insert" both reach table 0,
		// and the extra segment is never read.
		for (int i = 0; i < TABLES.length; i++) {
			URI_MATCHER.addURI(AUTHORITY, TABLES[i], i);
			URI_MATCHER.addURI(AUTHORITY, TABLES[i] + "/*", i);
		}
	}
	private SQLiteOpenHelper dbHelper;

	@Override
	public boolean onCreate() {
		// Both tables are created on first open. Their column names are the keys that callers put
		// in ContentValues and selections.
		dbHelper = new SQLiteOpenHelper(getContext(), "downloadrecord.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE downloading (htmlPath TEXT, downloadPath TEXT, name TEXT)");
				db.execSQL("CREATE TABLE downloaded (htmlPath TEXT, name TEXT, localPath TEXT, lenth INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		// Returning true reports the provider as loaded. No disk access happens until the first
		// request.
		return true;
	}

	private String table(Uri uri) {
		int code = URI_MATCHER.match(uri);
		if (code == UriMatcher.NO_MATCH) {
			// A URI that matches neither form, e.g. one with two extra segments, fails with
			// SQLException before any table is touched.
			throw new SQLException("unknown uri " + uri);
		}
		return TABLES[code];
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// groupBy and having are always null.
		return dbHelper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// Gives e.g. "vnd.android.cursor.dir/downloaded". Every path, a /insert one included,
		// reports a directory type.
		return "vnd.android.cursor.dir/" + table(uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table = table(uri);
		long rowId = dbHelper.getWritableDatabase().insert(table, null, values);
		// The returned URI is the table path plus the row id, e.g. ".../downloading/7", with any
		// extra segment of the request dropped. It is null when SQLite returned -1.
		return rowId < 0 ? null : ContentUris.withAppendedId(Uri.parse("content://" + AUTHORITY + "/" + table), rowId);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Returns the number of rows deleted. A null selection deletes every row.
		return dbHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Returns the number of rows changed. A null selection changes every row.
		return dbHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
	}
}
