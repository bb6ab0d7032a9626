/*
 * Singleton front end that turns public calls into messages for ControlHandler on a dedicated
 * looper thread, and holds the shared playback state that the handler and three timer tasks read
 * and write. It listens to the DlnaControlPoint for errors, device arrivals and losses, and UPnP
 * events. Errors are stored for the next failure callback, device changes go to the
 * DeviceListener, and AVTransport events feed updateRenderState. The update methods notify the
 * StateListener only when a value changes, and updateRenderState also counts play time and sends
 * it through reportPlayback. initClient must run before start2, and setCallback before any
 * command, because every handler case calls the callback.
 */
package com.baidu.cyberplayer.dlna;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.cyberplayer.upnp.AuthClient;
import com.baidu.cyberplayer.upnp.Device;
import com.baidu.cyberplayer.upnp.DeviceChangeListener;
import com.baidu.cyberplayer.upnp.DeviceList;
import com.baidu.cyberplayer.upnp.DlnaControlPoint;
import com.baidu.cyberplayer.upnp.StatReporter;
import com.baidu.cyberplayer.upnp.StatService;
import com.baidu.cyberplayer.upnp.UpnpEventListener;
import com.baidu.cyberplayer.upnp.XmlNode;
import com.baidu.cyberplayer.upnp.XmlParseException;
import com.baidu.cyberplayer.upnp.XmlParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DlnaPlayerController implements DlnaController, ErrorListener, DeviceChangeListener, UpnpEventListener
{
  private static DlnaPlayerController instance = null;

  /**
   * Shared with ControlHandler and the timer tasks, which call into it for every renderer action.
   */
  DlnaControlPoint upnpService = null;
  private AuthClient cpClient = null;
  Device currentRenderer = null;
  private Device currentServer = null;
  /**
   * Maps friendly names to UDNs; it is rebuilt by each non-empty getDeviceNames and read by
   * MSG_SET_RENDERER.
   */
  Map<String, String> deviceNames = new HashMap<String, String>();
  private Map<String, String> nameCache = null;

  StatusCallback callback = null;
  private StateListener stateListener = null;
  private DeviceListener deviceListener = null;
  
  /**
   * Counts consecutive getDeviceNames calls that found no renderer.
   */
  private int emptyListCount = 0;
  @SuppressWarnings("unused") private int retryCount = 0;
  
  Timer durationTimer = null;
  Timer positionTimer = null;
  Timer stateTimer = null;
  
  private Context context = null;

  String mediaUrl = null;

  /**
   * Holds playback values as "HH:mm:ss" strings plus the transport state name; resetPlayback sets
   * their defaults.
   */
  String duration = null;
  String position = null;
  String renderState = null;
  /**
   * Holds the position before the latest seek; PositionTask uses it together with seekDirection.
   */
  String lastPosition = null;

  /**
   * elapsedPlayTime holds milliseconds played in earlier PLAYING segments since the last report;
   * startTime is the wall-clock start of the current segment.
   */
  long elapsedPlayTime = 0L;
  long startTime = 0L;
  String objectId = null;
  private int lastSeekCode = -1;
  String seekDirection = "NONE";

  /**
   * Holds the last error reported through onError; the handler's failure branches forward these
   * values.
   */
  int errorCode = 0;
  String errorMessage = "";

  /**
   * Created on ControlThread; every command method posts to it, so commands need the constructor
   * to have finished.
   */
  Handler handler = null;
  private final int TIMER_LONG_INTERVAL = 1000;
  private final int TIMER_SHORT_INTERVAL = 2000;
  private final int TIMER_PERIOD = 1000;

  private final String objectIdKey = "objectID";
  private final String filterKey = "filter";
  private final String startIndexKey = "startIndex";
  private final String sortCriteriaKey = "sortCriteria";
  private final String requestCountKey = "requestCount";
  
  static final int MSG_START = 101;
  static final int MSG_STOP = 102;
  static final int MSG_SET_URL = 103;
  static final int MSG_PAUSE = 104;
  static final int MSG_NEXT = 105;
  static final int MSG_PREVIOUS = 106;

  static final int MSG_SET_RENDERER = 107;
  static final int MSG_MUTE = 108;
  static final int MSG_UNMUTE = 109;
  static final int MSG_SEEK = 110;
  static final int MSG_SET_VOLUME = 111;
  static final int MSG_GET_VOLUME = 112;
  static final int MSG_GET_MUTE = 113;
  static final int MSG_GET_URL = 114;

  static final int MSG_GET_DEVICES = 115;
  static final int MSG_SET_DEVICE = 116;
  static final int MSG_RESET = 117;
  static final int MSG_CLEAR = 118;
  static final int MSG_REFRESH = 119;

  /**
   * Created by MSG_START and scheduled on their timers by MSG_SET_RENDERER.
   */
  TimerTask durationTask = null;
  TimerTask positionTask = null;
  TimerTask stateTask = null;
    
  /**
   * The handler is created on the new thread; the constructor waits until it is set.
   */
  private DlnaPlayerController(Context context)
  {
    this.upnpService = new DlnaControlPoint();
    this.upnpService.setErrorListener(this);
    this.upnpService.addEventListener(this);
    this.upnpService.addDeviceChangeListener(this);

    this.context = context;

    synchronized (this)
    {
      new ControlThread(this).start();
      // Rechecking handler in a loop covers spurious wakeups and interrupts, which are logged
      // before the wait resumes; ControlThread's notifyAll happens under this same monitor.
      while (this.handler == null)
      {
        try
        {
          wait();
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * The instance is created on the first call; a context passed on later calls is ignored.
   */
  public static DlnaPlayerController getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new DlnaPlayerController(context);
    }
    return instance;
  }

  /**
   * Forgets the selected renderer and server and resets the counters and playback fields;
   * MSG_START runs it.
   */
  void clearDevices()
  {
    this.currentRenderer = null;
    this.currentServer = null;
    this.emptyListCount = 0;
    this.retryCount = 0;
    resetPlayback();
  }

  /**
   * Returns fixed text for the known codes, an empty string for SUCCESS and "Unknown Error" for
   * anything else, including ERROR_UNKNOWN.
   */
  String getErrorText(int errorCode)
  {
    String message = null;
    switch (errorCode)
    {
    case StatusCallback.ERROR_INVALID_SERVER:
      message = "invalid server name";
      break;

    case StatusCallback.ERROR_NOT_READY:
      message = "Underlying resource hasn't been ready";
      break;

    case StatusCallback.ERROR_PERMISSION_DENIED:
      message = "Permission denied";
      break;

    case StatusCallback.ERROR_INVALID_RENDERER:
      message = "invalid render name";
      break;

    case StatusCallback.SUCCESS:
      message = "";
      break;

    default:
      message = "Unknown Error";
    }
    return message;
  }

  /**
   * Normalizes a renderer time to zero-padded "HH:mm:ss". Parsing reads only the leading fields,
   * so "0:03:20.000" becomes "00:03:20". A string that fails to parse logs the error and returns
   * null, which callers treat as no value.
   */
  final String formatTime(String time)
  {
    String positionString = null;
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    try
    {
      Date date = dateFormat.parse(time);
      positionString = dateFormat.format(date);
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    return positionString;
  }

  /**
   * Converts "HH:mm:ss" to seconds: "01:02:03" gives 3600 + 120 + 3 = 3723; a parse failure gives
   * 0.
   */
  private long parseTime(String time)
  {
    long totalSeconds = 0L;
    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
    try
    {
      Date date = dateFormat.parse(time);
      long hours = date.getHours();
      long minutes = date.getMinutes();
      long seconds = date.getSeconds();
      totalSeconds = hours * 60L * 60L + minutes * 60L + seconds;
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    return totalSeconds;
  }

  /**
   * DurationTask and PositionTask test these "00:00:00" values to decide whether to query while
   * paused.
   */
  final void resetPlayback()
  {
    this.position = "00:00:00";
    this.duration = "00:00:00";
    this.lastPosition = "00:00:00";
    this.seekDirection = "NONE";
    this.renderState = "STOPPED";
  }

  @Override
  public void start2()
  {
    boolean value = false;
	if (this.cpClient != null)
	{
	  value = this.cpClient.hasPermission("05");
	}

	if (value)
	{
	  handler.sendEmptyMessage(MSG_START);
	}
	else
	{
	  callback.onStatus(false, StatusCallback.ERROR_PERMISSION_DENIED,
          getErrorText(StatusCallback.ERROR_PERMISSION_DENIED));
	}
  }

  @Override
  public void setUrl(String url)
  {       
	Message msg = handler.obtainMessage();
	msg.what = MSG_SET_URL;
	msg.obj = url;
	handler.sendMessage(msg);	
  }

  @Override
  public void getMediaUrl()
  {
	handler.sendEmptyMessage(MSG_GET_URL);
  }
  
  @Override
  public void stop()
  {
    handler.sendEmptyMessage(MSG_STOP);
  }

  @Override
  public void seek(String position)
  {
	Message msg = handler.obtainMessage();
	msg.what = MSG_SEEK;
	msg.obj = position;
	handler.sendMessage(msg); 
  }

  @Override
  public String getDuration()
  {
    return this.duration;
  }

  @Override
  public String getPosition()
  {
    return this.position;
  }

  @Override
  public String getRenderState()
  {
    return this.renderState;
  }

  @Override
  public void setMute(boolean on)
  {
	if (on)
	{
	  handler.sendEmptyMessage(MSG_MUTE);
	}
	else
	{
	  handler.sendEmptyMessage(MSG_UNMUTE);
	}
  }

  @Override
  public void getMute()
  {
	handler.sendEmptyMessage(MSG_GET_MUTE);
  }
  
  @Override
  public void setVolume(int volume)
  {
	Message msg = handler.obtainMessage();
	msg.what = MSG_SET_VOLUME;
	msg.arg1 = volume;
    handler.sendMessage(msg);	
  }

  @Override
  public void getVolume()
  {
	handler.sendEmptyMessage(MSG_GET_VOLUME);
  }
  
  @Override
  public void pause()
  {
    handler.sendEmptyMessage(MSG_PAUSE);
  }

  @Override
  public void next()
  {
    handler.sendEmptyMessage(MSG_NEXT);
  }

  @Override
  public void previous()
  {
    handler.sendEmptyMessage(MSG_PREVIOUS);
  }

  @Override
  public boolean setCallback(StatusCallback callback)
  {
    this.callback = callback;
    return true;
  }

  @Override
  public boolean setDeviceListener(DeviceListener listener)
  {
    this.deviceListener = listener;
    return true;
  }
  
  @Override
  public boolean setStateListener(StateListener listener)
  {
	this.stateListener = listener;
	return true;
  }

  @Override
  public List<String> getDeviceNames()
  {
    ArrayList<String> deviceList = null;

    DeviceList renders = this.upnpService.getRenderers();
    if (renders.size() == 0)
    {
      // after three empty lookups in a row, restart discovery
      this.emptyListCount += 1;
      if (this.emptyListCount == 3)
      {
        this.emptyListCount = 0;
        this.handler.sendEmptyMessage(MSG_CLEAR);
      }
    }
    else
    {
      this.emptyListCount = 0;
      this.deviceNames = new HashMap<String, String>();
      for (int i = 0; i < renders.size(); i++)
      {
        Device render = renders.getDevice(i);
        this.deviceNames.put(render.getFriendlyName(), render.getUdn());
      }

      deviceList = new ArrayList<String>(this.deviceNames.keySet());
    }

    return deviceList;
  }

  @Override
  public void setRenderer(String rendererName)
  {
	Message msg = handler.obtainMessage();
	msg.what = MSG_SET_RENDERER;
	msg.obj = rendererName;
	handler.sendMessage(msg); 
  }
  
  @Override
  public void onDeviceFound(Device device)
  {
    if (deviceListener == null) return;
    
    if (device.getDeviceType().equals(
        "urn:schemas-upnp-org:device:MediaServer:1"))
    {
      deviceListener.onDeviceFound(
          DeviceType.MEDIA_SERVER, device.getFriendlyName());
    }
    else if (device.getDeviceType().equals(
        "urn:schemas-upnp-org:device:MediaRenderer:1"))
    {
      deviceListener.onDeviceFound(
          DeviceType.MEDIA_RENDERER, device.getFriendlyName());
    }
  }

  @Override
  public void onDeviceLost(Device device)
  {
    if (deviceListener == null) return;
    
    if (device.getDeviceType().equals(
        "urn:schemas-upnp-org:device:MediaServer:1"))
    {
      deviceListener.onDeviceLost(
          DeviceType.MEDIA_SERVER, device.getFriendlyName());
    }
    else if (device.getDeviceType().equals(
        "urn:schemas-upnp-org:device:MediaRenderer:1"))
    {
      deviceListener.onDeviceLost(
          DeviceType.MEDIA_RENDERER, device.getFriendlyName());
    }
  }
  
  @Override
  public void onEventReceived(String sid, long seq, String variable, String value)
  {
    if (currentServer != null)
    {
      if (currentServer.getService("urn:schemas-upnp-org:service:ContentDirectory:1")
    		  .getSid().equals(sid))
      {
        if (stateListener != null)
        {
        	stateListener.onStateChanged(UpdateType.CONTENT_DIRECTORY_UPDATE, "");
        }
      }      
    }
    else if (currentRenderer != null)
    {
      if (currentRenderer.getService("urn:schemas-upnp-org:service:AVTransport:1")
    		  .getSid().equals(sid))
      {
        XmlNode root = null;
        XmlParser parser = new XmlParser();
        try 
        {
          root = parser.parse(value);
          
          if (root == null) return;
        } 
        catch (XmlParseException e) 
        {
          e.printStackTrace();
          return;
        }
        
        XmlNode instanceID = root.getNode("InstanceID");
        if (instanceID != null) 
        {
          XmlNode state = instanceID.getNode("TransportState");
          if (state != null)
          {
            String stateVal = state.getAttributeValue("val");
            updateRenderState(stateVal);
          }
        }
      }      
    }
  }

  /**
   * The value is formatted first, then stored and notified only if it differs; a null from
   * formatTime leaves the stored duration unchanged.
   */
  public void updateDuration(String duration)
  {
	String value = formatTime(duration);
    if (value != null && !value.equals(this.duration))
    {
      this.duration = value;

      if (this.stateListener != null)
      {
    	this.stateListener.onStateChanged(UpdateType.DURATION_UPDATE, this.duration);
      }
    }
  }

  /**
   * The position is stored and notified only when the string differs from the current one.
   */
  public void updatePosition(String position)
  {
    if (!position.equals(this.position))
    {
      this.position = position;
      
      if (this.stateListener != null)
      {
    	this.stateListener.onStateChanged(UpdateType.POSITION_UPDATE, this.position);
      }
    }
  }
  
  /**
   * Compares states case-insensitively and keeps the play-time accounting; it needs renderState
   * already set, as resetPlayback does. Entering PLAYING records objectId and starts a segment
   * clock, and PLAYING to PAUSED_PLAYBACK adds the segment to elapsedPlayTime. Leaving PLAYING for
   * STOPPED or TRANSITIONING, or PAUSED_PLAYBACK for STOPPED, reports the total.
   */
  public void updateRenderState(String state)
  {    
	if (!state.equalsIgnoreCase(this.renderState))
    {
	  String oldState = this.renderState;
	  this.renderState = state;
		  
      if (this.stateListener != null)
      {
	    this.stateListener.onStateChanged(UpdateType.RENDER_STATE_UPDATE, this.renderState);
      }
      
      if (this.renderState.equalsIgnoreCase("PLAYING"))
      {
        this.objectId = this.upnpService.getCurrentObjectId();
      }
      
      // Example: play 30 s and pause, so elapsedPlayTime is 30000; resume, so startTime resets;
      // play 20 s and stop, and (20000 + 30000) / 1000 = 50 s is reported, after which
      // reportPlayback clears the counter.
      if (oldState.equalsIgnoreCase("PLAYING"))
      {
        if (this.renderState.equalsIgnoreCase("STOPPED") ||
        	this.renderState.equalsIgnoreCase("TRANSITIONING"))
        {
          long playtime = System.currentTimeMillis() - this.startTime;
          playtime += this.elapsedPlayTime;
          playtime /= 1000L;
          if (playtime > 0L)
          {
            reportPlayback(playtime);
          }
        }
      }
      else if (oldState.equalsIgnoreCase("PAUSED_PLAYBACK"))
      {
        if (this.renderState.equalsIgnoreCase("STOPPED"))
        {
          long playtime = this.elapsedPlayTime / 1000L;
          if (playtime > 0L)
          {
            reportPlayback(playtime);
          }
        }
      }

      // This bookkeeping runs after the report, so a stop from PLAYING is measured against the
      // segment that just ended.
      if (oldState.equalsIgnoreCase("PLAYING") &&
    	  this.renderState.equalsIgnoreCase("PAUSED_PLAYBACK"))
      {
        long playtime = this.elapsedPlayTime;
        this.elapsedPlayTime = (System.currentTimeMillis() - this.startTime + playtime);
      }
      else if (this.renderState.equalsIgnoreCase("PLAYING"))
      {
        this.startTime = System.currentTimeMillis();
      }  
    }
  }

  @Override
  public void onError(int errorCode, String errorMessage)
  {
	this.errorCode = errorCode;
	this.errorMessage = errorMessage;
  }

  @Override
  public void initClient(String organ, String appid)
  {
	AuthClient.init(organ, appid);
	this.cpClient = AuthClient.getInstance(this.context);
	this.cpClient.authorize();

	StatService.init(organ);
	StatService.getInstance(context).start();	
  }
  
  void reportStatus()
  {
    if (this.currentRenderer != null)
    {
      String rendererId = this.currentRenderer.getFriendlyName();
      JSONObject jsonObject = new JSONObject();
      try
      {
        jsonObject.put("04", this.mediaUrl);
        jsonObject.put("09", rendererId);
        jsonObject.put("10", this.lastSeekCode);
        jsonObject.put("01", "020201");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
      StatReporter.report(this.context, jsonObject);
    }
  }
  
  void reportPlayback(long playtime)
  {
    if (this.objectId != null && this.objectId.length() != 0 && this.currentRenderer != null)
    {
      String rendererId = this.currentRenderer.getFriendlyName();
      JSONObject jsonObject = new JSONObject();
      try
      {
        jsonObject.put("04", this.objectId);
        jsonObject.put("07", parseTime(this.duration));
        jsonObject.put("09", rendererId);
        jsonObject.put("08", playtime);
        jsonObject.put("01", "020101");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
        return;
      }
      StatReporter.report(this.context, jsonObject);

      this.elapsedPlayTime = 0L;
    }
  }
}
