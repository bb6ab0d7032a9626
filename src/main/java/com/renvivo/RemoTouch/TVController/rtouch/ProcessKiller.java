/*
 * Asks ActivityManager, obtained through the controller's activity, to kill background processes
 * for a fixed package name.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessKiller
{
  final DeviceController controller;

  public ProcessKiller(DeviceController controller)
  {
    this.controller = controller;
  }

  public void killApp()
  {
    ((ActivityManager)controller.activity.getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses("com.renvivo.RemoTouch");
  }
}
