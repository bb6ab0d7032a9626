/*
 * Marks which of the two device kinds a DeviceListener notification concerns.
 */
package com.baidu.cyberplayer.dlna;

public enum DeviceType
{
  MEDIA_SERVER, MEDIA_RENDERER;
}
