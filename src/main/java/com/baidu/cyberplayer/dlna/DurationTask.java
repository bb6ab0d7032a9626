/*
 * Fetches the track duration on a timer thread and passes it to updateDuration. It queries while
 * playing, or while paused if no duration has been obtained yet; exceptions are caught so the
 * timer keeps running.
 */
package com.baidu.cyberplayer.dlna;

import java.util.TimerTask;

class DurationTask extends TimerTask
{
  final DlnaPlayerController owner;
  
  DurationTask(DlnaPlayerController owner)
  {
	this.owner = owner;
  }
  
  @Override
  public void run()
  {
    if (this.owner.renderState.equalsIgnoreCase("PLAYING") ||
    	(this.owner.renderState.equalsIgnoreCase("PAUSED_PLAYBACK") &&
      this.owner.duration.equals("00:00:00")))
    {
      try
      {
        String duration = this.owner.upnpService.getDuration(this.owner.currentRenderer);
        this.owner.updateDuration(duration);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
