/*
 * Receives an error code and message; the controller stores them for failure callbacks.
 */
package com.baidu.cyberplayer.dlna;

public abstract interface ErrorListener
{
  public abstract void onError(int errorCode, String errorMsg);
}
