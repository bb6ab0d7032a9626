/*
 * Polls the renderer's playback position on a timer thread, normalizes it with formatTime and
 * passes it to updatePosition, except while a seek set by ControlHandler is still settling. It
 * queries while playing, or while paused at "00:00:00"; exceptions are logged so the timer keeps
 * running.
 */
package com.baidu.cyberplayer.dlna;

import java.util.TimerTask;

class PositionTask extends TimerTask
{
  final DlnaPlayerController owner;
    
  PositionTask(DlnaPlayerController owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    if (this.owner.renderState.equalsIgnoreCase("PLAYING") || 
    	(this.owner.renderState.equalsIgnoreCase("PAUSED_PLAYBACK") &&
      this.owner.position.equals("00:00:00")))
    {
      try
      {
        String time = this.owner.upnpService.getPosition(this.owner.currentRenderer);
        String position = this.owner.formatTime(time);
        if (position != null)
        {
          // after a seek, ignore positions until the renderer has moved past the seek target
          if (!this.owner.seekDirection.equals("NONE"))
          {
            int ret0 = position.compareTo(this.owner.position);
            int ret1 = position.compareTo(this.owner.lastPosition);
            // LEFT accepts a report between the target and the pre-seek position: from 00:05:00
            // seeking to 00:02:00, a report of 00:05:01 is skipped and 00:02:01 is accepted. RIGHT
            // accepts any report past the target.
            if ((this.owner.seekDirection.equals("LEFT")) && 
            	(ret1 < 0) && (ret0 > 0))
            {
              this.owner.seekDirection = "NONE";
              this.owner.updatePosition(position);
            }
            else if ((this.owner.seekDirection.equals("RIGHT"))
            		&& (ret0 > 0))
            {
              this.owner.seekDirection = "NONE";
              this.owner.updatePosition(position);
            }
          }
          else
          {
            this.owner.updatePosition(position);
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
