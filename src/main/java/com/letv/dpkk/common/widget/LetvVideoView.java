/*
 * Plays one video URI through a MediaPlayer drawn on this SurfaceView and exposes it to a
 * MediaController. currentState holds what the player is in and targetState what callers last
 * asked for, so start, pause and seekTo act at once only in a playback state and otherwise just
 * record the request. openVideo builds a new player only once videoUri and surfaceHolder are both
 * set, and this class never assigns surfaceHolder. The player always gets the handler objects
 * built with this view; listeners passed to the setOn methods are only stored in package-visible
 * fields.
 */
package com.letv.dpkk.common.widget;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import java.io.IOException;

public class LetvVideoView extends SurfaceView implements MediaController.MediaPlayerControl {

    /**
     * Values for currentState and targetState; isInPlaybackState treats PREPARED, PLAYING, PAUSED
     * and PLAYBACK_COMPLETED as usable.
     */
    static final int STATE_ERROR              = -1;
    static final int STATE_IDLE               = 0;
    static final int STATE_PREPARING          = 1;
    static final int STATE_PREPARED           = 2;
    static final int STATE_PLAYING            = 3;
    static final int STATE_PAUSED             = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;
    
    String 								TAG = "VideoView";

    private Uri                         videoUri;
    /**
     * Cached by getDuration; -1 forces a fresh query of the player.
     */
    private int                         duration;

    // All the stuff we need for playing and showing a video
    SurfaceHolder               surfaceHolder     = null;
    /**
     * Null until openVideo succeeds and again after releasePlayer or stopPlayback; apart from
     * startPreparing, methods that call into it check it for null or use isInPlaybackState first.
     */
    MediaPlayer                 mediaPlayer       = null;
    /**
     * onMeasure uses these as the preferred size; initVideoView sets them to 0 and this class
     * assigns them nowhere else.
     */
    int                  		videoWidth;
    int                  		videoHeight;
    int                  		pendingWidth;
    int                  		pendingHeight;
    int				    currentState    = STATE_IDLE;
    int				    targetState     = STATE_IDLE;

    /**
     * Returned by canPause and the canSeek methods; they default to false and this class never
     * assigns them.
     */
    boolean                  	pausable;
    boolean                  	seekForwardable;
    boolean                  	seekBackwardable;
    MediaController             mediaController;
    Refreshable			sizeChangeListener;

    /**
     * Player callbacks go to these handler objects, each given this view; the listener fields
     * below hold the caller's listeners.
     */
    MediaPlayer.OnVideoSizeChangedListener videoSizeHandler = new VideoSizeChangedHandler(this);
    MediaPlayer.OnInfoListener infoHandler = new LetvVideoViewInfoListener(this);
    MediaPlayer.OnSeekCompleteListener seekCompleteHandler = new LetvVideoViewSeekCompleteListener(this);
    MediaPlayer.OnPreparedListener preparedHandler = new LetvVideoViewPreparedListener(this);
    private MediaPlayer.OnCompletionListener completionHandler = new LetvVideoViewCompletionListener(this);
    private MediaPlayer.OnErrorListener errorHandler = new LetvVideoViewErrorListener(this);
    private MediaPlayer.OnBufferingUpdateListener bufferingHandler = new LetvVideoViewBufferingListener(this);

    MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnInfoListener infoListener;
    MediaPlayer.OnSeekCompleteListener seekCompleteListener;
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnErrorListener errorListener;
    /**
     * Position asked for through seekTo while not in a playback state; cleared to 0 by setVideoURI
     * and by a seek made during playback.
     */
    int                         		seekWhenPrepared;
    int 								bufferPercentage;
    SurfaceHolder.Callback surfaceCallback = new LetvVideoViewSurfaceCallback(this);
    
    private Context context;

    public LetvVideoView(Context context)
    {
      super(context);
      initVideoView();
      // Kept for openVideo, which sends its broadcast through it and passes it to setDataSource.
      this.context = context;
    }

    public LetvVideoView(Context context, AttributeSet attrs)
    {
      this(context, attrs, 0);
      initVideoView();
      this.context = context;
    }

    public LetvVideoView(Context context, AttributeSet attrs, int defStyle)
    {
      super(context, attrs, defStyle);
      initVideoView();
      this.context = context;
    }

    /**
     * clearTargetState true also drops the requested state. With false, a pending start or pause
     * survives reopening.
     */
    final void releasePlayer(boolean clearTargetState)
    {
      if (this.mediaPlayer != null)
      {
        this.mediaPlayer.reset();
        this.mediaPlayer.release();
        this.mediaPlayer = null;
        this.currentState = STATE_IDLE;
        if (clearTargetState) {
          this.targetState = STATE_IDLE;
        }
      }
    }

    /**
     * The video size starts at 0 until known, and focus is requested so onKeyDown receives key
     * events.
     */
    private void initVideoView()
    {
      this.videoWidth = 0;
      this.videoHeight = 0;
      getHolder().addCallback(this.surfaceCallback);
      getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
      setFocusable(true);
      setFocusableInTouchMode(true);
      requestFocus();
      this.currentState = STATE_IDLE;
      this.targetState = STATE_IDLE;
    }

    /**
     * Does nothing until both the URI and the surface holder exist, so it has to be called again
     * once the missing one is set.
     */
    final void openVideo()
    {
      if ((this.videoUri == null) || (this.surfaceHolder == null)) {
        return;
      }
      // Broadcasts a pause command on the music service-command action before a new player starts.
      Intent intent = new Intent("com.android.music.musicservicecommand");
      intent.putExtra("command", "pause");
      this.context.sendBroadcast(intent);
      releasePlayer(false);
      try
      {
    	  this.mediaPlayer = new MediaPlayer();
          this.mediaPlayer.setOnPreparedListener(this.preparedHandler);
          this.mediaPlayer.setOnSeekCompleteListener(this.seekCompleteHandler);
          this.mediaPlayer.setOnInfoListener(this.infoHandler);
          this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeHandler);
          // Reset so getDuration and getBufferPercentage do not report values from the previous
          // video.
          this.duration = -1;
          this.mediaPlayer.setOnCompletionListener(this.completionHandler);
          this.mediaPlayer.setOnErrorListener(this.errorHandler);
          this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingHandler);
          this.bufferPercentage = 0;
          this.mediaPlayer.setDataSource(this.context, this.videoUri);
          this.mediaPlayer.setDisplay(this.surfaceHolder);
          this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
          this.mediaPlayer.setScreenOnWhilePlaying(true);
          // prepareAsync returns at once and preparation completes through preparedHandler; until
          // currentState leaves PREPARING, isInPlaybackState is false.
          this.mediaPlayer.prepareAsync();
          this.currentState = STATE_PREPARING;
          // Also done here, not only in setMediaController, because attaching needs a non-null
          // player.
          attachMediaController();
      }
      catch (IOException ex)
      {
        // Only IOException and IllegalArgumentException are caught; both set both states to ERROR
        // and report through errorHandler with MEDIA_ERROR_UNKNOWN and extra 0, as a
        // player-reported error would.
        Log.w(this.TAG, "Unable to open content: " + this.videoUri, ex);
        this.currentState = STATE_ERROR;
        this.targetState = STATE_ERROR;
        this.errorHandler.onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
      }
      catch (IllegalArgumentException ex)
      {
        Log.w(this.TAG, "Unable to open content: " + this.videoUri, ex);
        this.currentState = STATE_ERROR;
        this.targetState = STATE_ERROR;
        this.errorHandler.onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
      }
    }

    private void attachMediaController()
    {
      if ((this.mediaPlayer != null) && (this.mediaController != null))
      {
        this.mediaController.setMediaPlayer(this);
        // The controller anchors to the parent when it is a View, else to this view, and stays
        // disabled until playback is possible.
        View anchorView = (getParent() instanceof View) ? (View)getParent() : this;
        this.mediaController.setAnchorView(anchorView);
        this.mediaController.setEnabled(isInPlaybackState());
      }
    }

    private void toggleController()
    {
      // Callers check mediaController for null before calling this.
      if (this.mediaController.isShowing()) {
        this.mediaController.hide();
      } else {
        this.mediaController.show();
      }
    }

    private boolean isInPlaybackState()
    {
      return (this.mediaPlayer != null) && (this.currentState != STATE_ERROR) && (this.currentState != STATE_IDLE) && (this.currentState != STATE_PREPARING);
    }

    /**
     * Returns desiredSize unchanged for UNSPECIFIED. It is clamped to specSize for AT_MOST and
     * replaced by it for EXACTLY.
     */
    public int measureSize(int desiredSize, int measureSpec)
    {
      // onMeasure does not use this; it calls getDefaultSize. Example: a desired 1280 against an
      // AT_MOST spec of 720 returns 720.
      int specMode = View.MeasureSpec.getMode(measureSpec);
      int specSize = View.MeasureSpec.getSize(measureSpec);
      switch (specMode)
      {
      case View.MeasureSpec.AT_MOST: 
        desiredSize = Math.min(desiredSize, specSize);
        break;
      case View.MeasureSpec.UNSPECIFIED: 
        break;
      case View.MeasureSpec.EXACTLY: 
        desiredSize = specSize;
      }
      return desiredSize;
    }

    public void stopPlayback()
    {
      if (this.mediaPlayer != null)
      {
        // Unlike releasePlayer, stops before releasing and always clears targetState.
        this.mediaPlayer.stop();
        this.mediaPlayer.release();
        this.mediaPlayer = null;
        this.currentState = STATE_IDLE;
        this.targetState = STATE_IDLE;
      }
    }

    public void startPreparing()
    {
      // Needs a non-null player in a state where prepareAsync is allowed, and leaves currentState
      // unchanged.
      this.mediaPlayer.prepareAsync();
    }

    public void setLayoutSize(int width, int height)
    {
      // getLayoutParams is null until the view has a parent or params, so call this only after
      // that.
      ViewGroup.LayoutParams layoutParams = getLayoutParams();
      layoutParams.height = height;
      layoutParams.width = width;
      setLayoutParams(layoutParams);
    }

    public boolean canPause() {
      return this.pausable;
    }

    public boolean canSeekBackward() {
      return this.seekBackwardable;
    }

    public boolean canSeekForward() {
      return this.seekForwardable;
    }

    public int getAudioSessionId() {
      // Always 0.
      return 0;
    }

    public int getBufferPercentage() {
      return this.mediaPlayer != null ? this.bufferPercentage : 0;
    }

    public int getCurrentPosition() {
      int position = 0;
      if (isInPlaybackState())
        position = this.mediaPlayer.getCurrentPosition();
      return position;
    }

    public int getDuration()
    {
      // Caches the first positive duration during playback, so a 0 or negative value is queried
      // again on the next call; outside playback the cache is reset and -1 returned.
      int result = -1;
      if (isInPlaybackState())
      {
        if (this.duration > 0)
          result = this.duration;
        else
        {
          this.duration = this.mediaPlayer.getDuration();
          result = this.duration;
        }
      }
      else this.duration = result;
      return result;
    }

    public int getVideoHeight()
    {
      return this.videoHeight;
    }

    public int getVideoWidth() {
      return this.videoWidth;
    }

    public boolean isPlaying() {
      return (isInPlaybackState()) && (this.mediaPlayer.isPlaying());
    }

    /**
     * The listed key codes bypass the controller entirely. For other keys during playback, the
     * headset hook and play/pause keys toggle play and pause and are consumed. The stop key
     * pauses only while playing, and any other key toggles the controller; both still fall
     * through to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      // True for every key except back, volume up and down, menu, call and end call.
      boolean inPlay = (keyCode != KeyEvent.KEYCODE_BACK) && (keyCode != KeyEvent.KEYCODE_VOLUME_UP) && (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) && (keyCode != KeyEvent.KEYCODE_MENU) && (keyCode != KeyEvent.KEYCODE_CALL) && (keyCode != KeyEvent.KEYCODE_ENDCALL);
      if ((isInPlaybackState()) && (inPlay) && (this.mediaController != null))
        if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
          if (this.mediaPlayer.isPlaying())
          {
            pause();
            this.mediaController.show();
            return true;
          }

          start();
          this.mediaController.hide();
          return true;
        }
        else {
          if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) && (this.mediaPlayer.isPlaying())) {
            pause();
            this.mediaController.show();
          } else {
            toggleController();
          }
        }
      return super.onKeyDown(keyCode, event);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // getDefaultSize uses the video size only for UNSPECIFIED specs and the spec size otherwise,
      // so an unconstrained parent measures 0 by 0 until the video size is set.
      setMeasuredDimension(getDefaultSize(this.videoWidth, widthMeasureSpec), getDefaultSize(this.videoHeight, heightMeasureSpec));
    }

    /**
     * Returning false declines the down event, so the rest of the gesture skips this view and each
     * touch toggles the controller once.
     */
    public boolean onTouchEvent(MotionEvent motionEvent) {
    if ((isInPlaybackState()) && (this.mediaController != null)) {
      toggleController();
    }
    return false;
  }

  public boolean onTrackballEvent(MotionEvent motionEvent)
  {
    if ((isInPlaybackState()) && (this.mediaController != null)) {
      toggleController();
    }
    return false;
  }

  public void pause()
  {
    if ((isInPlaybackState()) && (this.mediaPlayer.isPlaying()))
    {
      this.mediaPlayer.pause();
      this.currentState = STATE_PAUSED;
    }
    // Set even when nothing plays, so a pause asked for before preparation is remembered.
    this.targetState = STATE_PAUSED;
  }

  public void seekTo(int pos)
  {
    if (isInPlaybackState())
    {
      this.mediaPlayer.seekTo(pos);
      this.seekWhenPrepared = 0;
    } else {
      // Kept until playback is possible; nothing in this class applies it later.
      this.seekWhenPrepared = pos;
    }
  }

  public void setMediaController(MediaController mediaController) {
    // Hides the previous controller before replacing it.
    if (this.mediaController != null) {
      this.mediaController.hide();
    }
    this.mediaController = mediaController;
    attachMediaController();
  }

  /**
   * Each setter only stores the listener; the player keeps the matching handler object as its
   * callback.
   */
  public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
    this.bufferingUpdateListener = onBufferingUpdateListener;
  }

  public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
    this.completionListener = onCompletionListener;
  }

  public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
    this.errorListener = onErrorListener;
  }

  public void setOnInfoListener(MediaPlayer.OnInfoListener onInfoListener) {
    this.infoListener = onInfoListener;
  }

  public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
    this.preparedListener = l;
  }

  public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
    this.seekCompleteListener = onSeekCompleteListener;
  }

  public void setSizeChangeLinstener(Refreshable sizeChangeLinstener)
  {
    this.sizeChangeListener = sizeChangeLinstener;
  }

  public void setVideoPath(String path)
  {
    setVideoURI(Uri.parse(path));
  }

  public void setVideoURI(Uri uri) {
    // Cleared before openVideo so a seek meant for the previous video does not carry over;
    // requestLayout remeasures for the new one.
    this.videoUri = uri;
    this.seekWhenPrepared = 0;
    openVideo();
    requestLayout();
    invalidate();
  }

  public void start()
  {
    if (isInPlaybackState())
    {
      this.mediaPlayer.start();
      this.currentState = STATE_PLAYING;
    }
    // As in pause, targetState records the request even before preparation.
    this.targetState = STATE_PLAYING;
  }

  
}
