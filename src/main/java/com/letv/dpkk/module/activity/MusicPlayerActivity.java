/*
 * Music player screen that builds a playlist for MusicPlayer and forwards control calls to it.
 * Through the MusicCallback method onUpdate, an ACTION_VIEW intent plays a single file or URL in
 * single-loop mode; otherwise the player's data source decides between scanning local audio and
 * restoring the player's own list. onCreate builds the controls, a MediaProxy that posts progress
 * message 256 to the handler, and the player. It then registers a broadcast receiver and opens the
 * DLNA controller's server; onDestroy unregisters the receiver and releases the player. A shake
 * detector runs only between onResume and onPause, and the volume keys are routed to the on-screen
 * controls.
 */
package com.letv.dpkk.module.activity;

import com.letv.dpkk.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;
import android.provider.MediaStore.Audio.Media;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.letv.DlnaMrcp.DlnaMrcpController;
import com.letv.dpkk.module.player.musicplayer.MediaProxy;
import com.letv.dpkk.module.player.musicplayer.MusicCallback;
import com.letv.dpkk.module.player.musicplayer.MusicPlayer;
import com.letv.dpkk.module.player.musicplayer.entity.MusicData;
import com.letv.media.util.LogUtil;
import com.letv.media.util.ShakeDetector;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayerActivity extends Activity implements MusicCallback {
	private static final String TAG = "MusicPlayerActivity";

	MusicPlayer musicPlayer;
	PlayerControls controls;
	MediaProxy mediaProxy;
	int duration;
	private List<MusicData> musicList;
	AudioManager audioManager;
	/**
	 * 是否是smb协议访问共享的音乐
	 */
	boolean isSmb = false;
	/**
	 * The only action the PlayStateReceiver's filter matches.
	 */
	private final String brocastAction = "com.letv.smartControl.ui.musicplayer.MusicPlayer.brocast";
	private final int progressMessage = 256;
	private PlayStateReceiver receiver;

	// 投屏
	DlnaMrcpController dlnaController;
	private Handler handler = new MusicPlayerHandler(this);
	private ShakeDetector shakeDetector;

	// 判断是否是网络资源
	private boolean isNetworkUrl(String uri) {
		if (TextUtils.isEmpty(uri)) {
			return false;
		}
		if (uri.startsWith("http://") || uri.startsWith("https://") || uri.startsWith("udp://")
				|| uri.startsWith("ftp://")) {
			return true;
		}
		return false;
	}

	private void startSensor() {
		// A new detector and PlayerCallback are made on every resume. If start fails, the failure
		// is only logged and playback is unaffected.
		shakeDetector = new ShakeDetector(this);
		shakeDetector.addListener(new PlayerCallback(this));
		if (!shakeDetector.start()) {
			LogUtil.debugWithTag(TAG, "Sensor init failed!");
		}
	}

	private void registerBroadcast() {
		receiver = new PlayStateReceiver(this);
		IntentFilter filter = new IntentFilter(brocastAction);
		registerReceiver(receiver, filter);
		// The receiver is registered before the DLNA server is opened; onDestroy unregisters the
		// receiver.
		dlnaController = DlnaMrcpController.getInstance(this);
		dlnaController.openServer();
	}

	private void unregisterBroadcast() {
		unregisterReceiver(receiver);
	}

	/**
	 * Columns are looked up by name, so their order in projection does not matter. An empty cursor
	 * gives count 0 and an empty list.
	 */
	private List<MusicData> loadLocalMusic() {
		List<MusicData> musics = new ArrayList<MusicData>();
		String[] projection = { BaseColumns._ID, AudioColumns.TITLE, AudioColumns.DURATION, MediaStore.Audio.Media.DATA,
				AudioColumns.ARTIST };
		long curTime = System.currentTimeMillis();
		// No selection and no sort order, so every audio row on external storage is returned in
		// the provider's default order.
		Cursor c = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

		if (c != null) {
			// Each pass reads the current row and then advances, so exactly count rows are read.
			// The _ID column is requested but not read.
			c.moveToFirst();
			int titleIndex = c.getColumnIndex(AudioColumns.TITLE);
			int durationIndex = c.getColumnIndex(AudioColumns.DURATION);
			int pathIndex = c.getColumnIndex(Media.DATA);
			int artistIndex = c.getColumnIndex(AudioColumns.ARTIST);
			int count = c.getCount();
			for (int i = 0; i < count; ++i) {
				MusicData data = new MusicData();
				data.title = c.getString(titleIndex);
				// MediaStore durations are in milliseconds.
				data.duration = c.getInt(durationIndex);
				data.path = c.getString(pathIndex);
				data.artist = c.getString(artistIndex);
				musics.add(data);
				c.moveToNext();
			}
			c.close();

		}
		// Logs the elapsed scan time in milliseconds.
		Log.i(TAG, "seach filelist cost = " + (System.currentTimeMillis() - curTime));
		return musics;
	}

	@Override
	public void onUpdate() {
		if (getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_VIEW)) {
			controls.setSingleLoop(true);
			String filePath = getIntent().getDataString();
			if (!TextUtils.isEmpty(filePath) && filePath.startsWith("file://")) {
				filePath = filePath.replace("file://", "");
			}

			if (!TextUtils.isEmpty(filePath) && filePath.startsWith("content://")) {
				// A media store item plays from its file, encoded as a file URI's path is for the
				// decoding below.
				Cursor c = getContentResolver().query(getIntent().getData(), new String[] { Media.DATA }, null, null, null);
				if (c != null) {
					int pathIndex = c.getColumnIndex(Media.DATA);
					if (pathIndex >= 0 && c.moveToFirst() && c.getString(pathIndex) != null) {
						filePath = Uri.encode(c.getString(pathIndex), "/");
					}
					c.close();
				}
			}

			try {
				// Turns percent escapes back into characters and also turns '+' into a space, so
				// "/sdcard/a%20b.mp3" becomes "/sdcard/a b.mp3". UTF-8 is always supported by
				// Java, so the catch leaves the path as it was.
				filePath = URLDecoder.decode(filePath, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			LogUtil.debugWithTag("WXJMUSICPLAY", filePath);
			List<MusicData> datas = new ArrayList<MusicData>();
			MusicData data = new MusicData();
			data.path = filePath;
			data.title = new File(filePath).getName();

			datas.add(data);
			musicPlayer.setPlayList(datas);
			controls.updateProgress(0, 0, data.title);

			// Only a network URL hides the list button.
			if (isNetworkUrl(filePath)) {
				controls.setListButtonVisible(false);
			}

		} else {
			controls.setSingleLoop(false);
			// the data source decides whether the list is scanned locally or taken from the player
			switch (musicPlayer.getDataSource()) {
			case -1:
				musicList = loadLocalMusic();
				musicPlayer.setPlayList(musicList);
				break;
			case 0:
			case 1:
			case 2:
			case 3:
				musicList = musicPlayer.getPlayList();
				musicPlayer.restorePlayList();
				break;
			default:
				break;
			}
		}
		// Both branches start at the intent's index, which defaults to 0. In the single-file case
		// the list has one entry.
		int nextIndex = getIntent().getIntExtra("PLAY_MUSIC_INDEX", 0);
		musicPlayer.playAt(nextIndex);
	}

	public void playAt(int index) {
		musicPlayer.playAt(index);
	}

	/**
	 * play and pause both call playPause, so each one toggles the current state.
	 */
	public void play() {
		musicPlayer.playPause();
	}

	public void pause() {
		musicPlayer.playPause();
	}

	public void playNext() {
		musicPlayer.next();
	}

	public void playPrevious() {
		musicPlayer.previous();
	}

	public void stop() {
		musicPlayer.stop();
	}

	public void togglePlayMode() {
		musicPlayer.togglePlayMode();
	}

	public String getCurrentPath() {
		return musicPlayer.getCurrentPath();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.music_activity);
		Intent intent = getIntent();
		if (intent != null) {
			isSmb = intent.getBooleanExtra("dpkkIsSmb", false);
		}
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		controls = new PlayerControls(this, this);
		// Gives the controls the music stream's top volume level as their maximum.
		controls.setVolumeMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		mediaProxy = new MediaProxy(handler, progressMessage);
		musicList = new ArrayList<MusicData>();
		musicPlayer = new MusicPlayer(this);
		musicPlayer.setCallback(this);
		musicPlayer.init();
		registerBroadcast();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterBroadcast();
		musicPlayer.release();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Volume keys return true, so the system does not act on them; only the controls get the
		// new level. Nothing here clamps the value: with maximum 15 and current 15, pressing up
		// passes 16 to setVolume.
		int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Add volume
			curVolume++;
			controls.onVolumeChanged(true);
			controls.setVolume(curVolume);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// Sub volume
			curVolume--;
			controls.onVolumeChanged(true);
			controls.setVolume(curVolume);
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	@Override
	protected void onPause() {
		// shakeDetector is created in onResume, which always precedes onPause, so it is non-null
		// here.
		shakeDetector.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// The detector is started before super.onResume.
		startSensor();
		super.onResume();
	}
}
