/*
 * Carries out the controller's queued commands on its own looper thread, reading and writing the
 * DlnaPlayerController fields directly through thread.owner. Each case calls the DlnaControlPoint
 * and answers through owner.callback. On failure, most cases pass on owner.errorCode and
 * owner.errorMessage, which the control point fills in through the owner's onError. MSG_START
 * creates the timers and tasks, MSG_SET_RENDERER schedules them and MSG_STOP cancels them, so a
 * start must come before a renderer is selected; the tasks then update the playback fields on
 * their own timer threads.
 */
package com.baidu.cyberplayer.dlna;

import android.os.Handler;
import android.os.Message;

import com.baidu.cyberplayer.upnp.Device;

import java.util.Timer;

/**
 * Runs each queued command on the ControlThread, one at a time, and answers through the owner's
 * callback. Codes with no case are ignored.
 */
class ControlHandler extends Handler
{
  /**
   * Gives access to the owner, whose state every case reads and writes.
   */
  final ControlThread thread;
  
  ControlHandler(ControlThread thread)
  {
    this.thread = thread;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case DlnaPlayerController.MSG_START:
      // clearDevices drops the previous renderer and resets the playback fields before the service
      // restarts, so no state carries over from an earlier session.
      this.thread.owner.clearDevices();

      if (this.thread.owner.upnpService.start())
      {
        // New Timer and TimerTask objects are made on each successful start because a cancelled
        // Timer rejects new schedules and a TimerTask can be scheduled only once; nothing is
        // scheduled until a renderer is first selected.
        this.thread.owner.stateTimer = new Timer();
        this.thread.owner.durationTimer = new Timer();
        this.thread.owner.positionTimer = new Timer();

        this.thread.owner.stateTask = new StateTask(this.thread.owner);
        this.thread.owner.durationTask = new DurationTask(this.thread.owner);
        this.thread.owner.positionTask = new PositionTask(this.thread.owner);

        this.thread.owner.callback.onStatus(true,
                StatusCallback.SUCCESS,
                this.thread.owner.getErrorText(StatusCallback.SUCCESS));
      }
      else
      {
        this.thread.owner.callback.onStatus(false,
                StatusCallback.ERROR_UNKNOWN,
                this.thread.owner.getErrorText(StatusCallback.ERROR_UNKNOWN));
      }
      break;

    case DlnaPlayerController.MSG_STOP:
      // Play time is reported only when stopping from PLAYING with a URL set. Example: a segment
      // started 12,400 ms ago plus 5,000 ms saved from earlier segments gives 17,400 / 1000 = 17
      // s; any total under one second divides to 0 and nothing is reported.
      if (this.thread.owner.renderState.equalsIgnoreCase("PLAYING") &&
          this.thread.owner.mediaUrl != null)
      {
        long playtime = System.currentTimeMillis() - this.thread.owner.startTime;
        playtime += this.thread.owner.elapsedPlayTime;
        playtime /= 1000L;
        if (playtime > 0L)
        {
          this.thread.owner.reportPlayback(playtime);
        }
      }

      // Cancelling and nulling each timer ends the periodic polling; the next MSG_START creates
      // fresh ones.
      if (this.thread.owner.stateTimer != null)
      {
        this.thread.owner.stateTimer.cancel();
        this.thread.owner.stateTimer = null;
      }

      if (this.thread.owner.durationTimer != null)
      {
        this.thread.owner.durationTimer.cancel();
        this.thread.owner.durationTimer = null;
      }

      if (this.thread.owner.positionTimer != null)
      {
        this.thread.owner.positionTimer.cancel();
        this.thread.owner.positionTimer = null;
      }

      if (this.thread.owner.upnpService.stop())
      {
        this.thread.owner.callback.onStopResult(true,
                StatusCallback.SUCCESS,
                this.thread.owner.getErrorText(StatusCallback.SUCCESS));
      }
      else
      {
        this.thread.owner.callback.onStopResult(false,
        	StatusCallback.ERROR_UNKNOWN,
        	this.thread.owner.getErrorText(StatusCallback.ERROR_UNKNOWN));
      }
      break;

    case DlnaPlayerController.MSG_SET_URL:
      String url = msg.obj.toString();

      // The URL is stored before the call so that reportStatus, on failure, includes the URL that
      // was requested.
      this.thread.owner.mediaUrl = url;

      boolean value = this.thread.owner.upnpService.setUrl(
          this.thread.owner.currentRenderer, url);
      if (value)
      {
        // On success, position, duration and state return to their defaults so the polling tasks
        // start fresh for the new media.
        this.thread.owner.resetPlayback();

        this.thread.owner.callback.onPlayResult(true,
                StatusCallback.SUCCESS,
                this.thread.owner.getErrorText(StatusCallback.SUCCESS));
      }
      else
      {
        // On failure, a status report is also sent when a renderer is selected, and then the
        // control point's last error is passed on.
        if (this.thread.owner.currentRenderer != null)
        {
        	this.thread.owner.reportStatus();
        }
        this.thread.owner.callback.onPlayResult(false,
                this.thread.owner.errorCode, this.thread.owner.errorMessage);
      }
      break;

    case DlnaPlayerController.MSG_PAUSE:
      value = this.thread.owner.upnpService.pause(
          this.thread.owner.currentRenderer);
      if (value)
      {
        this.thread.owner.callback.onPauseResult(true,
                StatusCallback.SUCCESS,
                this.thread.owner.getErrorText(StatusCallback.SUCCESS));
      }
      else
      {
        if (this.thread.owner.currentRenderer != null)
        {
          this.thread.owner.reportStatus();
        }
        this.thread.owner.callback.onPauseResult(false,
                this.thread.owner.errorCode, this.thread.owner.errorMessage);
      }
      break;

    case DlnaPlayerController.MSG_NEXT:
      value = this.thread.owner.upnpService.next(
          this.thread.owner.currentRenderer);
      if (value)
      {
        this.thread.owner.callback.onNextResult(true,
                StatusCallback.SUCCESS,
                this.thread.owner.getErrorText(StatusCallback.SUCCESS));
      }
      else
      {
        this.thread.owner.callback.onNextResult(false,
                this.thread.owner.errorCode, this.thread.owner.errorMessage);
      }
      break;

    case DlnaPlayerController.MSG_PREVIOUS:
      value = this.thread.owner.upnpService.previous(
          this.thread.owner.currentRenderer);
      if (value)
      {
        this.thread.owner.callback.onPrevResult(true,
                StatusCallback.SUCCESS,
                this.thread.owner.getErrorText(StatusCallback.SUCCESS));
      }
      else
      {
        this.thread.owner.callback.onPrevResult(false,
                this.thread.owner.errorCode, this.thread.owner.errorMessage);
      }
      break;

    case DlnaPlayerController.MSG_SET_RENDERER:
      String rendererName = msg.obj.toString();

      // deviceNames maps friendly names to UDNs and is filled by getDeviceNames, so the name must
      // come from an earlier listing; when getDevice returns null the caller gets
      // ERROR_INVALID_RENDERER.
      Device selectedDevice = this.thread.owner.upnpService.getDevice(
          this.thread.owner.deviceNames.get(rendererName));
      if (selectedDevice == null)
      {
    	this.thread.owner.callback.onRenderResult(false, 
    		StatusCallback.ERROR_INVALID_RENDERER, 
    		this.thread.owner.getErrorText(StatusCallback.ERROR_INVALID_RENDERER));
      }
      else
      {
    	// Polling begins only with the first renderer after a start: state every 1000 ms, duration
    	// every 2000 ms and position every 1000 ms, each with no initial delay. Timer.schedule
    	// throws IllegalStateException for a task already scheduled or a cancelled timer; that
    	// exception is swallowed so the selection still goes ahead.
    	if (this.thread.owner.currentRenderer == null)
    	{
    	  try
    	  {
            this.thread.owner.stateTimer.schedule(this.thread.owner.stateTask, 0L, 1000L);
            this.thread.owner.durationTimer.schedule(this.thread.owner.durationTask, 0L, 2000L);
            this.thread.owner.positionTimer.schedule(this.thread.owner.positionTask, 0L, 1000L);
    	  }
    	  catch (IllegalStateException e)
    	  {
    		// ignored
    	  }
    	}

        // Choosing the renderer already in use skips the subscription change and simply reports
        // success.
        if (selectedDevice != this.thread.owner.currentRenderer)
        {
          if (this.thread.owner.currentRenderer != null)
          {
            // Unsubscribing the old renderer before subscribing the new one means only the
            // selected device's events reach onEventReceived.
            this.thread.owner.upnpService.unsubscribe(this.thread.owner.currentRenderer);
          }

          this.thread.owner.currentRenderer = selectedDevice;
          this.thread.owner.upnpService.subscribe(this.thread.owner.currentRenderer);
          
          try
          {
            // The URL returned here is discarded, and any failure is ignored so it cannot stop the
            // selection.
            this.thread.owner.upnpService.getMediaUrl(this.thread.owner.currentRenderer);
          }
          catch (Exception e)
          {
            // ignored
          }
        }

        this.thread.owner.callback.onRenderResult(true,
                StatusCallback.SUCCESS,
                this.thread.owner.getErrorText(StatusCallback.SUCCESS));
        break;
      }
      break;

    case DlnaPlayerController.MSG_MUTE:
      value = this.thread.owner.upnpService.setMute(this.thread.owner.currentRenderer, true);
      if (value)
      {
        this.thread.owner.callback.onMuteResult(true,
                StatusCallback.SUCCESS,
                this.thread.owner.getErrorText(StatusCallback.SUCCESS));
      }
      else
      {
        this.thread.owner.callback.onMuteResult(false,
                this.thread.owner.errorCode, this.thread.owner.errorMessage);
      }
      break;

    case DlnaPlayerController.MSG_UNMUTE:
      value = this.thread.owner.upnpService.setMute(this.thread.owner.currentRenderer, false);
      if (value)
      {
        this.thread.owner.callback.onMuteResult(true,
                StatusCallback.SUCCESS,
                this.thread.owner.getErrorText(StatusCallback.SUCCESS));
      }
      else
      {
        this.thread.owner.callback.onMuteResult(false,
                this.thread.owner.errorCode, this.thread.owner.errorMessage);
      }
      break;

    case DlnaPlayerController.MSG_SEEK:
      String position = msg.obj.toString();
      // Positions are zero-padded "HH:mm:ss" strings, so string order matches time order: seeking
      // to "00:01:30" from "00:00:45" compares greater and sets RIGHT. The direction and
      // lastPosition tell PositionTask which reports to skip while the renderer catches up.
      int ret = position.compareTo(this.thread.owner.position);
      if (ret > 0)
    	this.thread.owner.seekDirection = "RIGHT";
      else if (ret < 0)
    	this.thread.owner.seekDirection = "LEFT";
      else {
    	this.thread.owner.seekDirection = "NONE";
      }
      this.thread.owner.lastPosition = this.thread.owner.position;
      // position takes the target at once, before the renderer confirms it, so getPosition returns
      // the target right away.
      this.thread.owner.position = position;

      value = this.thread.owner.upnpService.seek(this.thread.owner.currentRenderer, position);

      if (value)
      {
    	this.thread.owner.callback.onSeekResult(true,
                StatusCallback.SUCCESS,
                this.thread.owner.getErrorText(StatusCallback.SUCCESS));
      }
      else
      {
    	this.thread.owner.callback.onSeekResult(false,
                this.thread.owner.errorCode, this.thread.owner.errorMessage);
      }
      break;

    case DlnaPlayerController.MSG_SET_VOLUME:
      // The volume arrives in arg1 and is passed to the control point unchanged.
      int volume = msg.arg1;
     
      value = this.thread.owner.upnpService.setVolume(this.thread.owner.currentRenderer, volume);
      if (value)
      {
        this.thread.owner.callback.onVolumeResult(true,
                StatusCallback.SUCCESS,
                this.thread.owner.getErrorText(StatusCallback.SUCCESS));
      }
      else
      {
        this.thread.owner.callback.onVolumeResult(false,
                this.thread.owner.errorCode, this.thread.owner.errorMessage);
      }
      break;

    case DlnaPlayerController.MSG_GET_VOLUME:
      // A NullPointerException from the query is reported as ERROR_NOT_READY, a DlnaException with
      // the last error stored by onError, and anything else as ERROR_UNKNOWN. Every failure path
      // sends -1 as the value and breaks before the success callback.
      try
      {
        volume = this.thread.owner.upnpService.getVolume(this.thread.owner.currentRenderer);
      }
      catch (NullPointerException e)
      {
        this.thread.owner.callback.onResult(false, -1, StatusCallback.ERROR_NOT_READY, 
          this.thread.owner.getErrorText(StatusCallback.ERROR_NOT_READY));
           
        break;
      }
      catch (DlnaException e)
      {
        this.thread.owner.callback.onResult(false, -1,
                this.thread.owner.errorCode, this.thread.owner.errorMessage);
        break;
      }
      catch (Exception e)
      {
        this.thread.owner.callback.onResult(false, -1,
                StatusCallback.ERROR_UNKNOWN, this.thread.owner.getErrorText(StatusCallback.ERROR_UNKNOWN));        
        break;
      }
             
      this.thread.owner.callback.onResult(true, volume,
              StatusCallback.SUCCESS, this.thread.owner.getErrorText(StatusCallback.SUCCESS));

      break;

    case DlnaPlayerController.MSG_GET_MUTE:
      // mute starts as false; failures use the same three error mappings as MSG_GET_VOLUME and
      // send false as the value.
      boolean mute = false;      
      try
      {
        mute = this.thread.owner.upnpService.getMute(this.thread.owner.currentRenderer);
      }
      catch (NullPointerException e)
      {
        this.thread.owner.callback.onFlagResult(false, false, StatusCallback.ERROR_NOT_READY, 
          this.thread.owner.getErrorText(StatusCallback.ERROR_NOT_READY));
           
        break;
      }
      catch (DlnaException e)
      {
        this.thread.owner.callback.onFlagResult(false, false,
                this.thread.owner.errorCode, this.thread.owner.errorMessage);
        break;
      }
      catch (Exception e)
      {
        this.thread.owner.callback.onFlagResult(false, false,
                StatusCallback.ERROR_UNKNOWN, this.thread.owner.getErrorText(StatusCallback.ERROR_UNKNOWN));        
        break;
      }
      
      this.thread.owner.callback.onFlagResult(true, mute,
              StatusCallback.SUCCESS, this.thread.owner.getErrorText(StatusCallback.SUCCESS));
      break;
      
    case DlnaPlayerController.MSG_GET_URL:
      // Failures send an empty string with the same three error mappings; on success the URL is
      // passed on as returned.
      String result = null;
      try
      {
        result = this.thread.owner.upnpService.getMediaUrl(this.thread.owner.currentRenderer);
      }
      catch (NullPointerException e)
      {
        this.thread.owner.callback.onDataResult(false, "", StatusCallback.ERROR_NOT_READY, 
          this.thread.owner.getErrorText(StatusCallback.ERROR_NOT_READY));
           
        break;
      }
      catch (DlnaException e)
      {
        this.thread.owner.callback.onDataResult(false, "",
                this.thread.owner.errorCode, this.thread.owner.errorMessage);
        break;
      }
      catch (Exception e)
      {
        this.thread.owner.callback.onDataResult(false, "",
                StatusCallback.ERROR_UNKNOWN, this.thread.owner.getErrorText(StatusCallback.ERROR_UNKNOWN));   
        break;
      }
      
      this.thread.owner.callback.onDataResult(true, result,
              StatusCallback.SUCCESS, this.thread.owner.getErrorText(StatusCallback.SUCCESS));
      
      break;

    case DlnaPlayerController.MSG_CLEAR:
      // getDeviceNames posts this after its third empty lookup in a row; discovery is stopped and
      // started again, with no callback.
      this.thread.owner.upnpService.stopDiscovery();
      this.thread.owner.upnpService.startDiscovery();
      break;

    case DlnaPlayerController.MSG_REFRESH:
      // The listening side of the control point is stopped and started again, with no callback.
      this.thread.owner.upnpService.stopListening();
      this.thread.owner.upnpService.startListening();
      break;
    }
  }
}
