/*
 * On an unmount or eject broadcast, compares the broadcast's path with the current track's path
 * and stops the player when the track lies under it.
 */
package com.letv.dpkk.module.player.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the music service's track when the storage it is read from goes away.
 */
class MediaReceiver extends BroadcastReceiver {
	final MusicService service;

	MediaReceiver(MusicService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		String path = service.musicHelper.getCurrentPath();
		// For example, track "/mnt/sdcard/a.mp3" with data path "/mnt/sdcard" stops playback.
		// Other actions, missing data or no current track do nothing.
		if ((Intent.ACTION_MEDIA_UNMOUNTED.equals(action) || Intent.ACTION_MEDIA_EJECT.equals(action))
				&& path != null && intent.getData() != null && path.startsWith(intent.getData().getPath())) {
			service.musicHelper.stop();
		}
	}
}
