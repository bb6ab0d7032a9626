/*
 * Receives the results of controller commands, mostly on the control thread, each with a success
 * flag, an error code and a message. onResult carries the volume, onFlagResult the mute flag and
 * onDataResult the media URL, with -1, false or an empty string on failure.
 */
package com.baidu.cyberplayer.dlna;

public interface StatusCallback
{  
  /**
   * SUCCESS is zero and the library's own errors are negative; getErrorText gives each a message,
   * and "Unknown Error" for any other code.
   */
  public static final int SUCCESS = 0;
  public static final int ERROR_UNKNOWN = -1;
  public static final int ERROR_INVALID_RENDERER = -2;
  public static final int ERROR_NOT_READY = -3;
  public static final int ERROR_PERMISSION_DENIED = -4;
  public static final int ERROR_INVALID_SERVER = -5;
  
  /**
   * These values follow HTTP status code numbers, such as 206 for partial content and 416 for a
   * range that cannot be satisfied.
   */
  public static final int CODE_CONTINUE = 100;
  public static final int CODE_OK = 200;
  public static final int CODE_PARTIAL = 206;
  public static final int CODE_BAD_REQUEST = 400;
  public static final int CODE_RANGE_INVALID = 416;
  public static final int CODE_SERVER_ERROR = 500;
  public static final int CODE_UNAUTHORIZED = 401;
  public static final int CODE_PAYMENT_REQUIRED = 402;
  public static final int CODE_FORBIDDEN = 403;
  public static final int CODE_NOT_FOUND = 404;
  public static final int CODE_PRECONDITION_FAILED = 412;
  public static final int CODE_NOT_IMPLEMENTED = 501;

  public void onResult(boolean success, int result, int errorCode, String errorMessage);
  public void onStatus(boolean success, int errorCode, String errorMessage);
  public void onDataResult(boolean success, String result, int errorCode, String errorMessage);
  public void onFlagResult(boolean success, boolean result, int errorCode, String errorMessage);
  
  public void onPlayResult(boolean success, int errorCode, String errorMessage);
  public void onStopResult(boolean success, int errorCode, String errorMessage);
  public void onSeekResult(boolean success, int errorCode, String errorMessage);
  public void onPauseResult(boolean success, int errorCode, String errorMessage);
  public void onNextResult(boolean success, int errorCode, String errorMessage);
  public void onPrevResult(boolean success, int errorCode, String errorMessage);
  public void onVolumeResult(boolean success, int errorCode, String errorMessage);
  public void onMuteResult(boolean success, int errorCode, String errorMessage);
  public void onRenderResult(boolean success, int errorCode, String errorMessage);
}
