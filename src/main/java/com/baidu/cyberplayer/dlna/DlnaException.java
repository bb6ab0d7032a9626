/*
 * Checked exception carrying a message; ControlHandler answers it with the last stored error.
 */
package com.baidu.cyberplayer.dlna;

public class DlnaException extends Exception
{
  private static final long serialVersionUID = 1L;

  public DlnaException(String errorMessage)
  {
    super(errorMessage);
  }
}
