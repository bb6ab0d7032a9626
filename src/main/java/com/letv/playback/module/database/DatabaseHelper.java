/*
 * Opens tvcontrol.db at version 1, creates its three tables on first open, and offers whole-table
 * insert, query and delete. getInstance shares one helper per application context. Each call goes
 * through getWritableDatabase or getReadableDatabase, which open the file lazily.
 */
package com.letv.playback.module.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own records: a row per connection (loginsTbl), per push to the TV (pushesTbl) and per
 * TV app store search (tvappSearchHistoryTbl).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "tvcontrol.db";

	private static DatabaseHelper instance;
	private final Context appContext;

	public DatabaseHelper(Context context) {
		super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
		appContext = context.getApplicationContext();
	}

	public static synchronized DatabaseHelper getInstance(Context context) {
		// Rebuilt when the caller's application context is a different object from the one held,
		// so a helper is never handed out for another context.
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new DatabaseHelper(context);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// onCreate runs only when the file does not exist yet. A change to these tables therefore
		// does not reach an installed database unless DATABASE_VERSION is raised.
		db.execSQL("CREATE TABLE loginsTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, at TEXT, tp INTEGER, dur INTEGER)");
		db.execSQL("CREATE TABLE pushesTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, at TEXT, tp INTEGER)");
		db.execSQL("CREATE TABLE tvappSearchHistoryTbl (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long insert(ContentValues values, String table) {
		// Returns the new row id, or -1 when SQLite rejects the row.
		return getWritableDatabase().insert(table, null, values);
	}

	/** All rows of the table in the given order, at most limit of them; the caller closes the cursor. */
	public Cursor query(String table, String orderBy, String limit) {
		// Null columns mean all columns. limit is text such as "20", and null means no limit.
		return getReadableDatabase().query(table, null, null, null, null, null, orderBy, limit);
	}

	public void clear(String table) {
		// A null where clause deletes every row. AUTOINCREMENT ids keep counting up afterwards.
		getWritableDatabase().delete(table, null, null);
	}
}
