/*
 * Hosts the looper that ControlHandler runs on; the handler is published under the owner's lock,
 * and notifyAll wakes the constructor waiting for it.
 */
package com.baidu.cyberplayer.dlna;

import android.os.Looper;

class ControlThread extends Thread
{
  final DlnaPlayerController owner;
  
  ControlThread(DlnaPlayerController owner)
  {
    this.owner = owner;  
  }
  
  @Override
  public void run()
  {
    Looper.prepare();
    
    synchronized (this.owner)
    {
      this.owner.handler = new ControlHandler(this);
      this.owner.notifyAll();
    }
    
    Looper.loop();
  }    
}
