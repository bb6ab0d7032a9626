/*
 * Maps HistoryRecord objects to and from rows of the device table kept by DeviceDbHelper.
 * saveDevice writes a record's fields into the columns, getDevices rebuilds records newest first,
 * and hasDevice looks for an existing entry by name and connection type.
 */
package com.letv.playback.module.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.letv.smartcontrol.module.entity.HistoryRecord;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryDao {
	private static final String TAG = "DiscoryDao";
	private DeviceDbHelper deviceDb;

	public DiscoveryDao(Context context) {
		deviceDb = new DeviceDbHelper(context);
	}

	public List<HistoryRecord> getDevices() {
		List<HistoryRecord> devices = new ArrayList<HistoryRecord>();
		try {
			Cursor cursor = deviceDb.queryDevices();
			// Reading by position ties this to the column order in DeviceDbHelper.onCreate; adding
			// or reordering columns there shifts every index here.
			while (cursor.moveToNext()) {
				// column 0 is _id; the rest follow the table definition order
				HistoryRecord device = new HistoryRecord(
						cursor.getString(1),
						cursor.getString(2),
						cursor.getString(3),
						cursor.getString(4),
						cursor.getString(5),
						cursor.getString(6),
						cursor.getString(7),
						cursor.getLong(8),
						cursor.getInt(9));
				devices.add(device);
			}
			cursor.close();
		} catch (Exception e) {
			// Any failure while reading is swallowed, and the records read so far are returned.
			e.printStackTrace();
		}
		return devices;
	}

	/**
	 * save device info to db
	 */
	public void saveDevice(HistoryRecord device) {
		ContentValues values = new ContentValues();
		values.put("_device_name", device.getTitle());
		values.put("_device_type", device.getCoverUrl());
		values.put("_device_ip", device.getPath());
		values.put("_device_port", device.getUrl());
		values.put("_device_user", device.getName());
		values.put("_device_pwd", device.getTag());
		values.put("_con_type", device.getSource());
		values.put("_oper_time", device.getTimestamp());
		values.put("_oper_cnt", device.getPosition());
		// insertDevice does no duplicate check; hasDevice is the way to test for an existing name
		// and connection type first.
		deviceDb.insertDevice(values);
	}

	/**
	 * check whether the device is in db by name and connection type
	 */
	public boolean hasDevice(HistoryRecord device) {
		Log.d(TAG, " check device " + device.getTitle() + " is in db");
		// Each getDevices call runs a fresh query, so this check reads the whole table twice.
		if (!getDevices().isEmpty()) {
			for (HistoryRecord tmpDevice : getDevices()) {
				// Title and source are the values saved as _device_name and _con_type, the same
				// pair that updateOperTime uses to find a row.
				if (tmpDevice.getTitle().equals(device.getTitle()) && tmpDevice.getSource().equals(device.getSource())) {
					Log.d(TAG, " device has been saved");
					return true;
				}
			}
		}
		return false;
	}
}
