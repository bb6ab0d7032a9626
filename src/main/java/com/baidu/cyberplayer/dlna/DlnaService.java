package com.baidu.cyberplayer.dlna;

/**
 * What PlayerFactory.getInitializer hands out: the device side (UpnpServer) of the library.
 */
public interface DlnaService
{
}
