/*
 * Receives the friendly names of media servers and renderers as they appear and disappear.
 */
package com.baidu.cyberplayer.dlna;

public abstract interface DeviceListener
{
  public abstract void onDeviceFound(DeviceType type, String name);
  public abstract void onDeviceLost(DeviceType type, String name);
}
