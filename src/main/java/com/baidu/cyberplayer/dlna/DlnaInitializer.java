/*
 * Builds one UpnpServer on the first getInstance call and reuses it afterwards. Description,
 * content, control, event-subscription and file request handlers are registered on the server's
 * dispatcher, in that order. Nothing here goes beyond this setup; PlayerFactory hands the instance
 * out as a DlnaService.
 */
package com.baidu.cyberplayer.dlna;

import com.baidu.cyberplayer.upnp.ContentRequestHandler;
import com.baidu.cyberplayer.upnp.ControlRequestHandler;
import com.baidu.cyberplayer.upnp.DescriptionRequestHandler;
import com.baidu.cyberplayer.upnp.EventSubRequestHandler;
import com.baidu.cyberplayer.upnp.FileRequestHandler;
import com.baidu.cyberplayer.upnp.UpnpServer;

class DlnaInitializer implements DlnaService
{
  private static DlnaInitializer instance = null;
  
  private UpnpServer engine = null;
  
  private DlnaInitializer()
  {
    engine = new UpnpServer();
    
    engine.getRequestDispatcher().addHandler(new DescriptionRequestHandler());
    engine.getRequestDispatcher().addHandler(new ContentRequestHandler());
    engine.getRequestDispatcher().addHandler(new ControlRequestHandler());
    engine.getRequestDispatcher().addHandler(new EventSubRequestHandler());
    engine.getRequestDispatcher().addHandler(new FileRequestHandler());
  }
  
  public static DlnaInitializer getInstance()
  {
    if (instance == null)
    {
      instance = new DlnaInitializer();
    }
    return instance;
  }
}
