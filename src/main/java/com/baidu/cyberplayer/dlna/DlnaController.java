/*
 * Public playback-control interface. Its void methods post a command and deliver the outcome later
 * through the StatusCallback set by setCallback, while getDuration, getPosition and getRenderState
 * return cached values that polling keeps current. The implementation expects initClient, then
 * start2, then getDeviceNames and setRenderer before any playback command.
 */
package com.baidu.cyberplayer.dlna;

import java.util.List;

public abstract interface DlnaController
{   
  public abstract void start2();
  public abstract void stop();
  
  public abstract void setUrl(String url); 
  public abstract void getMediaUrl(); 
  
  public abstract void seek(String position);
  public abstract String getDuration();
  public abstract String getPosition();
  public abstract String getRenderState();
  
  public abstract void setMute(boolean on);
  public abstract void getMute();
  
  public abstract void setVolume(int volume);
  public abstract void getVolume();
  
  public abstract void pause();
  public abstract void next();
  public abstract void previous();
  
  public abstract boolean setCallback(StatusCallback callback);
  public abstract boolean setDeviceListener(DeviceListener listener);
  public abstract boolean setStateListener(StateListener listener);  
  
  public abstract List<String> getDeviceNames();
  public abstract void setRenderer(String rendererName);  
  
  public abstract void initClient(String name, String appid);
}
