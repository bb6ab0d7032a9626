/*
 * Names which value a StateListener notification carries: state, duration, position or content
 * directory.
 */
package com.baidu.cyberplayer.dlna;

public enum UpdateType
{
  RENDER_STATE_UPDATE, DURATION_UPDATE, POSITION_UPDATE, CONTENT_DIRECTORY_UPDATE;
}
