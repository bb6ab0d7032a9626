/*
 * Public entry point that hands out the controller and initializer singletons behind their
 * interfaces.
 */
package com.baidu.cyberplayer.dlna;

import android.content.Context;

public class PlayerFactory
{
  public static DlnaController getController(Context context)
  {
    return DlnaPlayerController.getInstance(context);
  }

  public static DlnaService getInitializer()
  {
    return DlnaInitializer.getInstance();
  }
}
