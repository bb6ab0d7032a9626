/*
 * One-method notification that something has changed, with no data passed.
 */
package com.letv.dpkk.module.player.musicplayer;

public interface MusicCallback {
	void onUpdate();
}
