/*
 * Runs the playback and download stores against Robolectric's SQLite. RecordDao handles local play
 * history and, through its content provider, online history; DiscoveryDao with DeviceDbHelper
 * handles saved network devices. DownloadRecordDao moves downloads from the downloading list to
 * the downloaded one, and DatabaseHelper stores push and login rows. Each case writes through one
 * entry point and reads back through another, so both must share the same tables.
 */
package com.letv.playback.module.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.letv.dpkk.module.gallery.DownloadRecordDao;
import com.letv.smartcontrol.module.entity.DownloadEntity;
import com.letv.smartcontrol.module.entity.HistoryRecord;
import com.letv.smartcontrol.module.entity.MediaRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void playHistoryIsAddedFoundUpdatedAndDeleted() {
		RecordDao dao = new RecordDao(context);
		// updateRecord on the existing path replaces the playback time 10 with 42, and the title
		// and flag are then read back from the only row.
		assertNotNull(dao.addRecord(new MediaRecord("/sdcard/a.mp4", 10, 100, 0, null, 0L, "a", true)));
		dao.updateRecord(new MediaRecord("/sdcard/a.mp4", 42, 100, 0, null, 0L, "a", true));
		MediaRecord found = dao.findRecord("/sdcard/a.mp4");
		assertEquals(42, found.getTime());
		assertEquals("a", dao.getLastRecord().getTitle());
		assertTrue(dao.getAllRecords().get(0).isBflv());
		// Deleting the found record leaves no row for its path.
		dao.deleteRecord(found);
		assertFalse(dao.hasRecord("/sdcard/a.mp4"));

		// Online history is reached only through the content resolver, using RecordDao.AUTHORITY
		// and the recordol path. With a null projection, column 0 holds media_location.
		Uri online = Uri.parse("content://" + RecordDao.AUTHORITY + "/recordol");
		ContentValues values = new ContentValues();
		values.put("media_location", "http://v.example/1");
		assertNotNull(context.getContentResolver().insert(online, values));
		Cursor cursor = context.getContentResolver().query(online, null, null, null, null);
		assertTrue(cursor.moveToFirst());
		assertEquals("http://v.example/1", cursor.getString(0));
		cursor.close();
	}

	@Test
	public void updateOfMissingRecordAddsNothing() {
		RecordDao dao = new RecordDao(context);
		// Updating a path that was never added must not insert it: no record comes back and the
		// list stays empty.
		dao.updateRecord(new MediaRecord("/sdcard/none.mp4", 5, 100, 0, null, 0L, "none", false));
		assertNull(dao.findRecord("/sdcard/none.mp4"));
		assertTrue(dao.getAllRecords().isEmpty());
	}

	@Test
	public void savedDevicesAreListedAndRemoved() {
		DiscoveryDao dao = new DiscoveryDao(context);
		dao.saveDevice(new HistoryRecord("nas", "smb", "192.168.1.5", "445", "u", "p", "build", 1L, 0));
		dao.saveDevice(new HistoryRecord("pc", "smb", "192.168.1.6", "445", "u", "p", "history", 2L, 0));
		List<HistoryRecord> devices = dao.getDevices();
		// The device saved second comes back first, and the older one second.
		assertEquals("pc", devices.get(0).getTitle());
		assertEquals("192.168.1.5", devices.get(1).getPath());
		assertTrue(dao.hasDevice(devices.get(1)));

		// Deleting by the _id of the helper's first row removes pc, so the helper and DiscoveryDao
		// read the same table in the same order.
		DeviceDbHelper helper = new DeviceDbHelper(context);
		Cursor cursor = helper.queryDevices();
		cursor.moveToFirst();
		helper.deleteDevice(cursor.getInt(cursor.getColumnIndex("_id")));
		cursor.close();
		assertEquals(1, dao.getDevices().size());
		assertEquals("nas", dao.getDevices().get(0).getTitle());
	}

	@Test
	public void downloadRecordsMoveFromDownloadingToDownloaded() {
		DownloadRecordDao dao = new DownloadRecordDao(context);
		assertNotNull(dao.addDownloading("http://h.example/1", "/tmp/part", "one"));
		// A second downloading entry for the same URL is refused with null, even with a different
		// path.
		assertNull(dao.addDownloading("http://h.example/1", "/tmp/other", "one"));
		// The update returns the number of rows changed, here one.
		assertEquals(1, dao.updateDownloadPath("http://h.example/1", "/tmp/next"));
		assertEquals("/tmp/next", dao.getDownloading().get(0).downloadPath);
		// The downloaded record is added before the downloading one is removed. Afterwards only
		// the downloaded list holds the URL, with its length of 2048.
		dao.addDownloaded("http://h.example/1", "one", "/sdcard/one.mp4", 2048L);
		assertEquals(1, dao.removeDownloading("http://h.example/1"));
		assertEquals(0, dao.countDownloading());
		DownloadEntity done = dao.getDownloaded().get(0);
		assertEquals(2048L, done.length);
		assertEquals(1, dao.removeDownloadedByLocalPath("/sdcard/one.mp4"));
	}

	@Test
	public void pushAndLoginRowsAreReadable() {
		ContentValues push = new ContentValues();
		push.put("at", System.currentTimeMillis() + "");
		push.put("tp", 1);
		// A fresh DatabaseHelper and the shared getInstance one write into the same database,
		// since both rows are read back through getInstance.
		new DatabaseHelper(context).insert(push, "pushesTbl");
		ContentValues login = new ContentValues();
		login.put("at", Long.toString(System.currentTimeMillis()));
		login.put("tp", 2);
		login.put("dur", 3);
		DatabaseHelper.getInstance(context).insert(login, "loginsTbl");

		// query takes the table, an order and a limit. Ordering newest-first by _id with a limit
		// of ten puts the row just written first.
		Cursor pushes = DatabaseHelper.getInstance(context).query("pushesTbl", "_id desc", "10");
		assertTrue(pushes.moveToFirst());
		assertEquals(1, pushes.getInt(pushes.getColumnIndex("tp")));
		pushes.close();
		Cursor logins = DatabaseHelper.getInstance(context).query("loginsTbl", "_id desc", "10");
		assertTrue(logins.moveToFirst());
		assertEquals(3, logins.getInt(logins.getColumnIndex("dur")));
		logins.close();
	}
}
