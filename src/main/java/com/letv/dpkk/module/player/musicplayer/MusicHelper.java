/*
 * Owns one MusicPlayer, created on the service and started with init in the constructor. It turns
 * the player's state and play-mode codes into the yes/no answers the binder needs. release frees
 * the MediaPlayer that init created.
 */
package com.letv.dpkk.module.player.musicplayer;

import com.letv.dpkk.module.player.musicplayer.entity.MusicData;

import java.util.List;

/**
 * The music service's player: answers the service's binder calls from a MusicPlayer of its own.
 */
class MusicHelper {
	private final MusicPlayer player;

	MusicHelper(MusicService service) {
		player = new MusicPlayer(service);
		// No callback is set on the player before init, so its onUpdate call is skipped.
		player.init();
	}

	void release() {
		player.release();
	}

	void setPlayList(List<MusicData> list) {
		player.setPlayList(list);
	}

	void getPlayList(List<MusicData> out) {
		out.addAll(player.getPlayList());
	}

	boolean isPlaying() {
		return player.getPlayState() == MusicPlayer.STATE_PLAYING;
	}

	boolean isPlayingAt(int index) {
		return isPlaying() && player.getIndex() == index;
	}

	boolean isPaused() {
		return player.getPlayState() == MusicPlayer.STATE_PAUSED;
	}

	boolean isLooping() {
		return player.getPlayMode() == MusicPlayer.MODE_SINGLE_LOOP;
	}

	boolean hasNext() {
		// There is no wrap-around: index 2 of a 3-track list gives false, although next() still
		// wraps to track 0.
		return player.getIndex() + 1 < player.getPlayList().size();
	}

	boolean hasPrevious() {
		return player.getIndex() > 0;
	}

	boolean isPrepared(int index) {
		return player.getIndex() == index && (isPlaying() || isPaused());
	}

	int getPosition() {
		return player.getCurrentPosition();
	}

	int getDuration() {
		return player.getDuration();
	}

	int getPlayMode() {
		return player.getPlayMode();
	}

	int getIndex() {
		return player.getIndex();
	}

	void setPosition(int ms) {
		player.setPosition(ms);
	}

	void next() {
		player.next();
	}

	void previous() {
		player.previous();
	}

	String getCurrentTitle() {
		List<MusicData> list = player.getPlayList();
		// An empty list, or an index past its end, gives null instead of throwing.
		return player.getIndex() < list.size() ? list.get(player.getIndex()).title : null;
	}

	String getCurrentPath() {
		return player.getCurrentPath();
	}

	void stop() {
		player.stop();
	}
}
