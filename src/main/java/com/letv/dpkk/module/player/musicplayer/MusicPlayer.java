/*
 * Wraps one MediaPlayer. playAt resets it and prepares the track asynchronously, and onPrepared
 * starts playback once the platform calls back. onCompletion picks what follows from the play
 * mode. playState follows these steps and gates position, duration and seeking, while notifyState
 * broadcasts each change. The last list set on any instance is kept statically for
 * restorePlayList.
 */
package com.letv.dpkk.module.player.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.letv.dpkk.module.player.musicplayer.entity.MusicData;
import com.letv.media.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plays a list of local tracks with a MediaPlayer. Each change of what it plays is broadcast as
 * BROADCAST_ACTION with the state (PLAY_STATE_NAME: 0 cannot play, 1 ready at the start, 2 playing,
 * 3 paused), the track's index and the track itself.
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {
	private static final String TAG = "MusicPlayer";
	public static final String BROADCAST_ACTION = "com.letv.smartControl.ui.musicplayer.MusicPlayer.brocast";

	/** States of getPlayState(). */
	public static final int STATE_IDLE = 0;
	public static final int STATE_READY = 1;
	/** The track played to its end and the play mode plays nothing after it. */
	public static final int STATE_COMPLETED = 2;
	public static final int STATE_PAUSED = 3;
	/**
	 * These are internal codes, and the broadcast uses its own numbers: STATE_PLAYING (4) goes out
	 * as 2, and STATE_COMPLETED goes out as 1.
	 */
	public static final int STATE_PLAYING = 4;

	/** Play modes, in the order togglePlayMode goes through them. */
	public static final int MODE_ORDER = 0;
	public static final int MODE_LIST_LOOP = 1;
	public static final int MODE_SINGLE_LOOP = 2;
	public static final int MODE_SHUFFLE = 3;

	/** The list last given to a player, which a later player can take up again. */
	private static List<MusicData> sharedList = new ArrayList<MusicData>();
	/** Where the shared list came from; -1 while it came from nowhere but a scan of the phone. */
	private static int dataSource = -1;

	private final Context context;
	private MusicCallback callback;
	private MediaPlayer mediaPlayer;
	private List<MusicData> playList = new ArrayList<MusicData>();
	private int index;
	private int playMode = MODE_ORDER;
	private int playState = STATE_IDLE;
	private final Random random = new Random();

	public MusicPlayer(Context context) {
		this.context = context;
	}

	public void setCallback(MusicCallback callback) {
		this.callback = callback;
	}

	/** Gets the player ready, then tells the callback that it can be given a list. */
	public void init() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		if (callback != null) {
			callback.onUpdate();
		}
	}

	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		playState = STATE_IDLE;
	}

	public void setPlayList(List<MusicData> list) {
		// The given list is kept, not copied, and becomes the shared list. index goes back to 0
		// while whatever is playing keeps playing.
		playList = list == null ? new ArrayList<MusicData>() : list;
		sharedList = playList;
		index = 0;
	}

	public List<MusicData> getPlayList() {
		return playList;
	}

	/** Takes up the list that was last given to a player. */
	public void restorePlayList() {
		// index is left as it was, so it may point past a shorter list; getCurrentPath guards
		// against that.
		playList = sharedList;
	}

	public int getDataSource() {
		return dataSource;
	}

	/** Starts the track at this index of the list; an index outside the list plays nothing. */
	public void playAt(int position) {
		// Also does nothing before init or after release, while mediaPlayer is null.
		if (mediaPlayer == null || position < 0 || position >= playList.size()) {
			return;
		}
		index = position;
		MusicData track = playList.get(index);
		// reset lets a player in any state, even mid-preparation or stopped, take a new source.
		mediaPlayer.reset();
		playState = STATE_IDLE;
		try {
			mediaPlayer.setDataSource(track.path);
			mediaPlayer.prepareAsync();
			// READY here means preparing; the track starts only in onPrepared.
			playState = STATE_READY;
			notifyState(1);
		} catch (Exception e) {
			LogUtil.errorWithTag(TAG, "cannot play " + track.path + ": " + e);
			// On failure playState stays IDLE, so playPause retries the same track.
			notifyState(0);
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		MusicData track = playList.get(index);
		// A duration already known for the track is kept; only 0 is filled in from the player.
		if (track.duration == 0) {
			track.duration = mp.getDuration();
		}
		mp.start();
		playState = STATE_PLAYING;
		notifyState(2);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		int size = playList.size();
		// With 5 tracks at index 4: SINGLE_LOOP replays 4, LIST_LOOP wraps to 0, SHUFFLE picks any
		// of 0..4 (4 included), and ORDER stops with STATE_COMPLETED.
		switch (playMode) {
		case MODE_SINGLE_LOOP:
			playAt(index);
			return;
		case MODE_LIST_LOOP:
			playAt((index + 1) % size);
			return;
		case MODE_SHUFFLE:
			playAt(random.nextInt(size));
			return;
		default:
			if (index + 1 < size) {
				playAt(index + 1);
				return;
			}
			playState = STATE_COMPLETED;
			notifyState(1);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		LogUtil.errorWithTag(TAG, "error " + what + "/" + extra + " playing " + getCurrentPath());
		playState = STATE_IDLE;
		notifyState(0);
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion.
		return true;
	}

	/** Pauses while playing, plays on while paused, and otherwise starts the current track. */
	public void playPause() {
		if (playState == STATE_PLAYING) {
			mediaPlayer.pause();
			playState = STATE_PAUSED;
			notifyState(3);
		} else if (playState == STATE_PAUSED) {
			mediaPlayer.start();
			playState = STATE_PLAYING;
			notifyState(2);
		} else {
			// Covers IDLE, READY and COMPLETED. A stopped MediaPlayer must be prepared again
			// before it can start, and playAt does that.
			playAt(index);
		}
	}

	public void next() {
		if (playList.size() > 0) {
			playAt((index + 1) % playList.size());
		}
	}

	public void previous() {
		if (playList.size() > 0) {
			// Adding the size keeps the value non-negative, so index 0 of 5 goes to 4. The size
			// check above avoids a modulo by zero.
			playAt((index - 1 + playList.size()) % playList.size());
		}
	}

	/** Stops the track; playing again starts it from the beginning. */
	public void stop() {
		if (playState == STATE_PLAYING || playState == STATE_PAUSED) {
			mediaPlayer.stop();
			// READY sends the next playPause through playAt.
			playState = STATE_READY;
			notifyState(1);
		}
	}

	public void togglePlayMode() {
		// Cycles ORDER, LIST_LOOP, SINGLE_LOOP, SHUFFLE, then back to ORDER.
		playMode = (playMode + 1) % 4;
	}

	public int getPlayMode() {
		return playMode;
	}

	public int getIndex() {
		return index;
	}

	public String getCurrentPath() {
		return index < playList.size() ? playList.get(index).path : null;
	}

	/** Milliseconds played of the current track. */
	public int getCurrentPosition() {
		return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
	}

	/** Milliseconds of the current track, 0 until it is ready. */
	public int getDuration() {
		return isPrepared() ? mediaPlayer.getDuration() : 0;
	}

	public int getPlayState() {
		return playState;
	}

	/** Seeks to this percentage of the track (the progress bar runs from 0 to 100). */
	public void seekTo(int percent) {
		// For example, a 200000 ms track at 25 percent seeks to 50000 ms. Before preparation the
		// duration is 0 and nothing moves.
		setPosition(getDuration() * percent / 100);
	}

	/** Seeks to this millisecond of the track. */
	public void setPosition(int ms) {
		if (isPrepared()) {
			mediaPlayer.seekTo(ms);
		}
	}

	private boolean isPrepared() {
		// Only a started or paused MediaPlayer is asked for its position or duration, or told to
		// seek; while it is preparing, those calls are not valid.
		return playState == STATE_PLAYING || playState == STATE_PAUSED;
	}

	private void notifyState(int state) {
		Intent intent = new Intent(BROADCAST_ACTION);
		intent.putExtra("PLAY_STATE_NAME", state);
		intent.putExtra("PLAY_MUSIC_INDEX", index);
		Bundle bundle = new Bundle();
		// The track is wrapped in a Bundle under "MusicData", so receivers read
		// getBundleExtra("MusicData") and then its "MusicData" parcelable. The index travels as
		// PLAY_MUSIC_INDEX.
		bundle.putParcelable("MusicData", playList.get(index));
		intent.putExtra("MusicData", bundle);
		context.sendBroadcast(intent);
	}
}
