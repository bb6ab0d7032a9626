/*
 * Forwards every MusicConnect call to the service's musicHelper and returns its answer unchanged,
 * keeping no state of its own. Calls that come through the binder from another process run on
 * binder threads.
 */
package com.letv.dpkk.module.player.musicplayer;

import com.letv.dpkk.module.player.musicplayer.entity.MusicData;

import java.util.List;

/**
 * The music service's binder: each call goes to the service's player.
 */
class MusicBinder extends MusicConnectStub {
	final MusicService service;

	MusicBinder(MusicService service) {
		this.service = service;
	}

	@Override
	public boolean isLooping() {
		return service.musicHelper.isLooping();
	}

	@Override
	public boolean hasNext() {
		return service.musicHelper.hasNext();
	}

	@Override
	public boolean hasPrevious() {
		return service.musicHelper.hasPrevious();
	}

	@Override
	public int getPosition() {
		return service.musicHelper.getPosition();
	}

	@Override
	public boolean isPlaying() {
		return service.musicHelper.isPlaying();
	}

	@Override
	public boolean isPaused() {
		return service.musicHelper.isPaused();
	}

	@Override
	public boolean isPlayingAt(int index) {
		return service.musicHelper.isPlayingAt(index);
	}

	@Override
	public int getDuration() {
		return service.musicHelper.getDuration();
	}

	@Override
	public boolean isPrepared(int index) {
		// True while this index is the current track and it is playing or paused, unlike
		// isPlayingAt, which is false while paused.
		return service.musicHelper.isPrepared(index);
	}

	@Override
	public void setPosition(int position) {
		// The position is in milliseconds and goes on to MusicPlayer.setPosition, which ignores it
		// unless a track is playing or paused.
		service.musicHelper.setPosition(position);
	}

	@Override
	public void getPlayList(List<MusicData> list) {
		// Appends the play list to the caller's list rather than returning it, so pass an empty
		// list.
		service.musicHelper.getPlayList(list);
	}

	@Override
	public void setPlayList(List<MusicData> list) {
		service.musicHelper.setPlayList(list);
	}

	@Override
	public int getPlayMode() {
		return service.musicHelper.getPlayMode();
	}

	@Override
	public int getIndex() {
		return service.musicHelper.getIndex();
	}

	@Override
	public void next() {
		service.musicHelper.next();
	}

	@Override
	public void previous() {
		service.musicHelper.previous();
	}

	@Override
	public String getCurrentTitle() {
		return service.musicHelper.getCurrentTitle();
	}
}
