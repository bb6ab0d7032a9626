/*
 * Takes the RtouchActivity from the given context and builds one WakeLockHolder and one
 * ProcessKiller, which both reach the activity through this object.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;

public class DeviceController
{
  public WakeLockHolder wakeLockHelper = null;
  public ProcessKiller processKiller = null;
  public static final int STATE_ACQUIRE = 0;
  public static final int STATE_RELEASE = 1;
  RtouchActivity activity = null;
  public DeviceController(Context context){
    // The context must be an RtouchActivity, or this cast throws.
    activity = (RtouchActivity)context;
    this.wakeLockHelper= new WakeLockHolder(this);
    this.processKiller = new ProcessKiller(this);
  }
}
