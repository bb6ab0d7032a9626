/*
 * Builds a full wake lock from the activity's PowerManager when constructed. setWakeLockState
 * acquires it for STATE_ACQUIRE, and releases it and drops the reference for STATE_RELEASE. Other
 * states are ignored. Once released, only a new holder can acquire again.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockHolder
{
  private PowerManager powerManager = null;
  private PowerManager.WakeLock wakeLock = null;

  final DeviceController controller;
  public WakeLockHolder(DeviceController controller){
    this.controller = controller;
    this.powerManager = null;
    this.wakeLock = null;
    this.powerManager = ((PowerManager)controller.activity.getSystemService(Context.POWER_SERVICE));
    this.wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
  }
  public void setWakeLockState(int state) {
    if (state == DeviceController.STATE_RELEASE) {
        // The null check makes repeated release calls do nothing.
        if(wakeLock != null){                
            wakeLock.release();        
            wakeLock = null;   
        }
    }
    else if(state == DeviceController.STATE_ACQUIRE) {                
        wakeLock.acquire();        
    }             
}
}
