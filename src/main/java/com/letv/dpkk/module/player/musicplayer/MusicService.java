/*
 * Bound service that hands clients a MusicBinder as its MusicConnect stub. onCreate builds the
 * MusicHelper and registers a MediaReceiver for storage mount, unmount, scan-finished and eject
 * broadcasts. onDestroy unregisters that receiver and releases the helper, so the two lifecycle
 * methods must stay paired.
 */
package com.letv.dpkk.module.player.musicplayer;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class MusicService extends Service{
	private static final String TAG = "MusicService";
	MusicHelper musicHelper;
	private MediaReceiver  mediaReceiver;
	/**
	 * Built at field initialisation, before onCreate has run, so at that point musicHelper is
	 * still null.
	 */
	private MusicConnectStub binder = new MusicBinder(this);
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		musicHelper=new MusicHelper(this);

		 mediaReceiver = new MediaReceiver(this);
		IntentFilter commandFilter = new IntentFilter();
		commandFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		commandFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		commandFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
		commandFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		// Media broadcasts carry a file URI for the storage path. Without this scheme the filter
		// would match none of them.
		commandFilter.addDataScheme("file");
		registerReceiver(mediaReceiver, commandFilter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mediaReceiver);
		musicHelper.release();
		super.onDestroy();
	}
	

}
