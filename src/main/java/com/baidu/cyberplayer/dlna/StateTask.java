/*
 * Polls the selected renderer's transport state every 1000 ms once scheduled and passes it to
 * updateRenderState; exceptions are logged so later polls still run.
 */
package com.baidu.cyberplayer.dlna;

import java.util.TimerTask;

class StateTask extends TimerTask
{
  final DlnaPlayerController owner;
  
  StateTask(DlnaPlayerController owner)
  {
	this.owner = owner;  
  }
  
  @Override
  public void run()
  {
    try
    {
      if (this.owner.currentRenderer != null)
      {
        String state = this.owner.upnpService.getTransportState(this.owner.currentRenderer);
        this.owner.updateRenderState(state);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
