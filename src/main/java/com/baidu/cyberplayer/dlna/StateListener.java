/*
 * Notified with the kind of change and its new value as a string.
 */
package com.baidu.cyberplayer.dlna;

public abstract interface StateListener
{
  public abstract void onStateChanged(UpdateType stateType, String message);
}
