/*
 * Keeps a small SQLite history of network devices in one table, ordered newest first by operation
 * time. Callers add rows through insertDevice, which trims the oldest row before adding. They read
 * rows back through queryDevices and refresh a device's timestamp with updateOperTime. A database
 * handle captured in onCreate is cached in a field and reused by deleteDevice and close.
 */
package com.letv.playback.module.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@SuppressLint("NewApi")
public class DeviceDbHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "net_storage";
	private static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS net_device";
	private static final String SQL_SELECT_ALL = "select * from net_device oder by _oper_time desc";
	public static final String TABLE_NAME = "net_device";
	/**
	 * Set by onCreate only when the schema is first built, otherwise filled lazily by
	 * deleteDevice; close releases only this handle.
	 */
	private SQLiteDatabase database;

	public DeviceDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * get all devices that saved in db, newest first
	 */
	public Cursor queryDevices() {
		SQLiteDatabase db = getWritableDatabase();
		// Sorting on _oper_time descending puts the oldest row last, which insertDevice relies on
		// when it trims.
		return db.query(TABLE_NAME, null, null, null, null, null, "_oper_time desc");
	}

	/**
	 * delete one device from db
	 * 
	 * @param id row id of the device
	 */
	public void deleteDevice(int id) {
		if (database == null) {
			database = getWritableDatabase();
		}
		database.delete(TABLE_NAME, "_id=?", new String[] { String.valueOf(id) });
	}

	public void insertDevice(ContentValues values) {
		SQLiteDatabase db = getWritableDatabase();
		Cursor cursor = queryDevices();
		int size = cursor.getCount();
		// Example: with six rows stored, the last and oldest row is deleted, leaving five, and the
		// insert makes six again; with five rows nothing is deleted, so the table settles at six
		// rows.
		if (null != cursor && size > 5) {
			// drop the oldest entry once more than five are stored
			cursor.moveToLast();
			deleteDevice(cursor.getInt(cursor.getColumnIndex("_id")));
		}
		cursor.close();
		db.insert(TABLE_NAME, null, values);
	}

	public void updateOperTime(String deviceName,String deviceType) {
		SQLiteDatabase db = getWritableDatabase();
		String updateOperTimeSql = "update " + TABLE_NAME + " set _oper_time=? where _device_name=? and _con_type=?";
		// Every row with this name and connection type gets the current time in milliseconds,
		// which moves it to the front of queryDevices.
		db.execSQL(updateOperTimeSql, new Object[] { System.currentTimeMillis(), deviceName, deviceType });
	}

	@Override
	public void close() {
		if (database != null) {
			database.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		this.database = db;
		if (db != null && db.isOpen()) {
			db.execSQL(" create table " + TABLE_NAME + "("
					+ "_id "
					+ "integer primary key autoincrement, "
					+ "_device_name text, "
					+ "_device_type text, "
					+ "_device_ip text, "
					+ "_device_port text, "
					+ "_device_user text, "
					+ "_device_pwd text, "
					+ "_con_type text, "
					+ "_oper_time long, "
					+ "_oper_cnt integer)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table, so all saved devices are lost on upgrade.
		db.execSQL(SQL_DROP_TABLE);
		onCreate(db);
	}

}
