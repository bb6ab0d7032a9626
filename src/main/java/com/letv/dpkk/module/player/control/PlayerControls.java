/*
 * Setters a player control surface offers: attach a controller, allow pausing or seeking, and show
 * the paused state.
 */
package com.letv.dpkk.module.player.control;

public interface PlayerControls {
	public void setOnPlayerControlListener(PlayerController listener);

	public void setPauseAble(boolean able);

	public void setSeekable(boolean able);
	
	public void setState(boolean pause);
}
