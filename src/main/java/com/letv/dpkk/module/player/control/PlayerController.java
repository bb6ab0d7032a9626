/*
 * Playback operations a control surface drives: play a URL, seek relatively or absolutely, toggle
 * pause, and read the position.
 */
package com.letv.dpkk.module.player.control;

public interface PlayerController {
	public long getPosition();
	
	public void play(String url);

	public void seekBy(int second);

	public void seekTo(long millisecond);
	
	public void togglePlayPause();

}
