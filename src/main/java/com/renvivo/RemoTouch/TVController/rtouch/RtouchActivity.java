/*
 * Runs a mirroring session with a remote device from one activity. onCreate builds the audio
 * track, message handler, layout manager, helpers and sensors, reads the target device and an
 * optional server address from the intent, and starts RemoteConnectThread and the monitor thread.
 * A connect result arrives in onConnectResult, which either opens the connecting dialog and a
 * ConnectThread or asks the user about the definition; startMirroring then sizes the surface and
 * starts the stream. eventsOpen and setupOpen record which native sessions are open so
 * closeSessions closes only those; onPause tears everything down and onResume re-registers sensors
 * and, if mirroring had started, reopens sessions.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import com.letv.dpkk.R;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.letv.LetvApplication;
import com.letv.dpkk.module.EngineController;
import com.letv.smartcontrol.module.entity.DeviceData;
import com.renvivo.RemoTouch.TVController.cast.NativeEvent;
import com.renvivo.RemoTouch.TVController.cast.NativeInit;
import com.renvivo.RemoTouch.TVController.cast.NativePlayer;
import com.renvivo.RemoTouch.TVController.cast.NativeSetup;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

@TargetApi(11)  
public class RtouchActivity extends Activity implements DialogInterface.OnClickListener{
	
	  public RemoteLayoutManager displayLayout;	  
	  public Context appContext;
	  public ActivityMessageHandler uiHandler;
	  public DeviceController controller;
	  public DisplayConfig displayConfig;
	  public NativePlayer player;
	  public boolean mirroringStopped = false;
	  /**
	   * Kept until loadServerAddress finds no usable address, which sets it to 4096.
	   */
	  public int port = 65535;
	  public String serverAddress = null;
	  public String serverId = null;
	  public boolean eventsOpen = false;
	  public boolean setupOpen = false;
	  /**
	   * Divisors for sendScaledTouch; startMirroring sets them to the output surface size, and the
	   * default 1 leaves coordinates unscaled.
	   */
	  public float scaleX = 1;
	  public float scaleY = 1; 
	  /**
	   * Both start at 0; startMirroring divides by videoHeight, so a 0 height gives an infinite or
	   * NaN aspect ratio.
	   */
	  public float videoWidth = 0; 
	  public float videoHeight = 0; 
	  public DiscoverThread discoverThread;
	  public DiscoveryThread receiveThread;
	  public ConnectThread connectThread;
	  public float accelX = 0;
	  public float accelY = 0;
	  public float accelZ = 0;
	  public float orientationX = 0;
	  public float orientationY = 0;
	  public float orientationZ = 0;	
	  public float gyroX = 0;
	  public float gyroY = 0;
	  protected SearchDialog searchDialog = null;
	  boolean mirroringStarted = false;
	  protected SessionManager sessionManager = null;
	  /**
	   * Compared by ConnectionMonitorThread with the remote gyro status; setSoundPlaying(false)
	   * clears it.
	   */
	  public boolean gSensorEnabled = false;
	  /**
	   * Sent to the native side by startMirroring before each start.
	   */
	  private int jpegQuality = 70;
	  boolean ready = false;
	  int displayWidth = 0;
	  public int displayHeight = 0;
	  int bufferSize;	  
	  boolean initialized = true;
	  boolean soundPlaying = false;
	  public ProgressDialog connectingDialog = null;
	  public ProgressDialog loadingDialog = null;
      public boolean statusShown = false;	  
      String cachedAddress = null;
      boolean firstLaunch = false;
      /**
       * Registered in onCreate and removed in releaseAll, which tolerates a repeated removal.
       */
      BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);
	  private ConnectionMonitorThread monitorThread;	  
	  /**
	   * Static, so shared by every instance; setSoundPlaying resets soundOffset to 0 whenever it
	   * starts a new stream task.
	   */
	  static byte[] soundBuffer = null;
	  static int soundOffset = 0;	  
  	  private static SoundStreamTask soundTask;
  	  private AudioTrack audioTrack;
	  private RemoteConnectThread remoteConnectThread;
	  
	  private SensorManager sensorManager;
	  private SensorEventListener accelListener;
	  private SensorEventListener orientationListener;
	  private SensorEventListener gyroListener;
	  private Sensor accelSensor;
	  private Sensor orientationSensor;
	  private Sensor gyroSensor;
	  
	  /**
	   * unregisterReceiver throws when the receiver is not registered; catching it lets teardown
	   * continue after a repeated call.
	   */
	  private void unregisterScreenReceiver(){
		  try{
			  unregisterReceiver(this.screenOffReceiver);
		  }catch(Exception ex){
			  ex.printStackTrace();
		  }
	  }
	  
	  /**
	   * Writes first and then starts playback if stopped, so the stream track begins playing with
	   * data already queued; size counts bytes from offset 0.
	   */
	  void writeSoundData(byte[] soundData, int size){	    	
		    audioTrack.write(soundData, 0, size);
		    if(audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING)
		    	audioTrack.play();
	  }
	    
	  public void dismissDialogs(){
		  if(this.connectingDialog != null)
			  this.connectingDialog.dismiss();
		  if(this.loadingDialog != null)
			  this.loadingDialog.dismiss();
	  }
		
	  /**
	   * 17 maps to RequestSoftKeyBack, 18 to RequestSoftKeyHome, 19 to RequestSoftKeyRecent; any
	   * other code is ignored.
	   */
	  public void sendSoftKey(int keyName){
		
		 if(keyName == 17){
			NativeSetup.RequestSoftKeyBack();
		}
		 else if(keyName == 18){
			NativeSetup.RequestSoftKeyHome();
		}
		 else if(keyName == 19){
			NativeSetup.RequestSoftKeyRecent();
		}
	   
	  }
	  
	  /**
	   * Sends the same unscaled event twice, once with last argument 0 and once with 1;
	   * sendScaledTouch is the variant that divides by scaleX and scaleY.
	   */
	  public void sendTouch(int downUp, int count, final float x, final float y, int inputSource, int device){	
			NativeEvent.TouchInput(downUp, count, x, y, inputSource, device, 0);
			NativeEvent.TouchInput(downUp, count, x, y, inputSource, device, 1);
	  }	
	  
	  /**
	   * Example: a move (action 2) with pointerCount 3 sends the second call only for index 2; any
	   * action other than 0 or 2 sends only the first.
	   */
	  public void sendScaledTouch(int pointerId, int action, float x, float y, int index, int pointerCount){
			boolean sendSecond;
			// the second input goes out on a down, and on a move only for the last pointer
			if(action == 2){
				sendSecond = (index == pointerCount - 1);
			}else if(action == 0){
				sendSecond = true;
			}else{
				sendSecond = false;
			}
			// With scaleX 1728 from startMirroring, x 864 becomes 0.5; before startMirroring the
			// default 1 passes x through.
			float scaledX = x / scaleX;
			float scaledY = y / scaleY;
			NativeEvent.TouchInput(pointerId, action, scaledX, scaledY, index, pointerCount, 0);
			if(sendSecond)
				NativeEvent.TouchInput(pointerId, action, scaledX, scaledY, index, pointerCount, 1);
	  }
	  
      /**
       * Stores the server identity and address and hands the address to sessionManager before
       * branching, so both paths see it. definition 68 closes any search dialog and starts
       * connecting; every other value shows a yes/no alert whose buttons go to
       * DialogConfirmListener and DialogAcceptListener.
       */
      public void onConnectResult(String localAddress, String serverId, int definition){		
		this.serverId = serverId;
		this.serverAddress = localAddress;
		this.sessionManager.setServerAddress(this.serverAddress);

		if(definition == 68){
				
			if (searchDialog != null){
				searchDialog.dismiss(); 
			}				
				
			this.showConnectDialog();
				
		}else{
			// Showing Alert Message
			AlertDialog.Builder alertDialogBuilder = null;
			// API 14 and up get the holo light theme; older versions use the default builder.
			if (Build.VERSION.SDK_INT >= 14){
				alertDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
			}else{
				alertDialogBuilder = new AlertDialog.Builder(this);
			}
			
		       alertDialogBuilder
		            .setTitle(this.getString(R.string.app_name))
		            .setMessage(this.getString(R.string.definition_alert))
		            .setPositiveButton(this.getString(R.string.yes),new DialogConfirmListener(this))
		            .setNegativeButton(this.getString(R.string.no),new DialogAcceptListener(this)).show();							
		}
  }		

      /**
       * Each call builds a new SearchDialog and replaces the stored reference, which
       * onConnectResult later dismisses.
       */
      public void showSearchDialog(boolean autoSelect){  
  		Toast.makeText(this,"搜索可支持同屏的设备",3000).show();
    
  		searchDialog = new SearchDialog(this, uiHandler, sessionManager, autoSelect);	    		  		
  		searchDialog.show(); 
      }	
      
	  public void onClick(DialogInterface dialog, int which) {
	  }
	  
	  final native void jnisoundplayer(byte[] buf, String path);
	  final native void jnisoundstop(int arg);
	  	  
	  /**
	   * Acts only when the value changes. Turning sound on starts a stream task only if the screen
	   * is on and unlocked; otherwise the flag stays true with no task running, and turning it off
	   * then has no task to stop.
	   */
	  public void setSoundPlaying(boolean soundPlaying){
		  
		  if(this.soundPlaying != soundPlaying){
			  this.soundPlaying = soundPlaying;
			  if(this.soundPlaying){
				  
				  boolean isScreenOn = ((PowerManager) getSystemService(Context.POWER_SERVICE)).isScreenOn();    
				  KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);		    		
					
				  if(isScreenOn && !km.inKeyguardRestrictedInputMode()){ 
					  Log.d("sound play","sound on");						
					  soundOffset = 0;
					  soundTask = new SoundStreamTask(this);
					  soundTask.execute();	
				  }
			  }else{
					Log.d("sound play","sound off");
					if(soundTask != null){
						// Calls the task's cancellation hook directly and drops the reference, so
						// the next sound-on starts a fresh task.
						soundTask.onCancelled();
						soundTask = null;
					}
					// Once sound resumes, a remote gyro status of 16 again differs from this flag
					// and the monitor thread reposts message 45.
					if(gSensorEnabled)
						gSensorEnabled = false;
			  }
		  }
	  }
	  
	  /**
	   * Each flag is cleared after its Close, so a second call does nothing. Mirroring stops
	   * before NativeSetup.Close because the stop requests are NativeSetup calls.
	   */
	  public void closeSessions(){

		   if(eventsOpen){
			 NativeEvent.Close();
			 eventsOpen = false;
		   }
		   if(setupOpen){
			   stopMirroring();
			 NativeSetup.Close();
			 setupOpen = false;
		   }
	  }
	    
      /**
       * Final teardown, called from onDestroy; processKiller.killApp is the last step.
       */
      public void releaseAll(){    	    	
    	this.unregisterScreenReceiver();
    	// stopMirroring may run again inside closeSessions when the setup session is open,
    	// repeating the stop requests.
    	if(mirroringStarted)
    		stopMirroring();
   		
   		closeSessions();
    	
    	// Releases the wake lock acquired in onCreate before the process is ended.
    	controller.wakeLockHelper.setWakeLockState(DeviceController.STATE_RELEASE);	 	
		controller.processKiller.killApp();
      }
      
      /**
       * Same teardown as onPause without the lifecycle call: dialogs, discovery workers, pending
       * connect, mirroring, native sessions, wake lock, then sensor listeners.
       */
      public void pauseAll(){
    	    	
	  	dismissDialogs();
	  	stopWorkers();    		
		cancelConnect();
    	
    	if(mirroringStarted)
    		stopMirroring();
	   		
	   	closeSessions();	    	
    	

    	controller.wakeLockHelper.setWakeLockState(DeviceController.STATE_RELEASE);
    	
  		this.sensorManager.unregisterListener(this.accelListener);
  		this.sensorManager.unregisterListener(this.orientationListener);
  		this.sensorManager.unregisterListener(this.gyroListener);
      }	      
      
      /**
       * A non-null cachedAddress skips the file entirely. A missing file, a null or empty first
       * line, or a failed read sets port to 4096 and returns false without openSessions.
       * Exceptions outside readLine, such as the FileReader constructor failing, land in the outer
       * catch, so ok stays true, serverAddress stays null and sessions still open.
       */
      public boolean loadServerAddress(){
    	 
    	 boolean ok = true;

    	 serverAddress = cachedAddress; 

      	if(serverAddress == null){

      		String address = this.getString(R.string.storage_base) + this.getString(R.string.address_file);
      		
      		File  addressFile = new File(address);    		
      		FileReader fileReader = null;
      		BufferedReader reader = null;
        	
      		if(!addressFile.exists()){
        		port = 4096;
        		ok = false;
        		return ok;
        	}    		
      		
      		try {
      			fileReader = new FileReader(address);
          		reader = new BufferedReader(fileReader);
          		try {
          			serverAddress = reader.readLine();
          			
          			if(serverAddress == null || serverAddress.equals("")){
          				port = 4096;
          				ok = false;
          				fileReader.close();
          	        	reader.close();
          				return ok;
          			}
          		} catch (IOException e) {
          			port = 4096;
          			ok = false;
          			fileReader.close();
    	        	reader.close();
    	        	return ok;
          		}
          		fileReader.close();
          		reader.close();
      		}	
      		catch(Exception ex){
      			ex.printStackTrace();
      		}      		
      	
      	}
		
      	this.openSessions();
		
		return ok;
      }    
      
      /**
       * Each flag follows the Open result, so a failed Open leaves it false and the next call
       * tries again, while an open session is not reopened.
       */
      public void openSessions(){
    	  if(!eventsOpen){
    		  if(!NativeEvent.Open())
    			  eventsOpen = false;
    		  else
    			  eventsOpen = true;
    	  }
    	  
    	  if(!setupOpen){
    		  if(!NativeSetup.Open())
    			  setupOpen = false;
    		  else
    			  setupOpen = true;
    	  }        	    	  
      }
      
      /**
       * Blocks the calling thread for about 1.03 s across the two RequestShootMe calls and their
       * sleeps; an interrupt is logged and cuts that sleep short.
       */
      public boolean startMirroring(){
	  	
          NativeSetup.RequestShootMe();	  	
	  	    try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	  	
		  	NativeSetup.RequestShootMe();
	  	    try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	  	
	  	NativeSetup.RequestMirroringJpegQuality(jpegQuality);

	  	// Captured before mirroringStarted is set below, so resizeSurface can tell a first start
	  	// from a restart.
	  	boolean started = mirroringStarted;
	  	float outputWidth = displayWidth;
	  	float outputHeight = displayHeight;    	
	  	float videoAspect = videoWidth / videoHeight;
	  	float displayAspect = (float)displayWidth / (float)displayHeight;
	  	
	  	// fit the width if the video is wider than the display, else fit the height
	  	if(videoAspect > displayAspect){
	  		outputWidth = displayWidth;
	  		outputHeight = outputWidth / videoAspect;
	  	}	
	  	else{
	  		outputHeight = displayHeight;
	  		outputWidth = outputHeight * videoAspect;   		
	  	} 	    		    		    	

	  	displayLayout.resizeSurface(this, outputWidth, outputHeight, started);    	
	  	// Touch coordinates are later divided by these, turning surface pixels into fractions of
	  	// the output size.
	  	this.scaleX = outputWidth;
	  	this.scaleY = outputHeight;	
		  	
	  	mirroringStarted = true;    	

	  	this.resumeMirroring();   
		
		displayLayout.toggleInfo(false);
	  	displayLayout.refreshMenu(false);
		
		return(true);
      }
      
      /**
       * SizeUpdateTask is posted to the switch layout's queue, so it runs after the current UI
       * work rather than inside this call; touches on the surface container go to
       * MultiTouchListener.
       */
      public void setupPreview(){

  		displayLayout.initSurface(this);
  		displayLayout.initViews(this, uiHandler, firstLaunch);
  		// Assumes the touch view has margin layout params; its right margin comes from
  		// displayConfig.
  		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) displayLayout.getTouchView().getLayoutParams();
  		params.rightMargin = displayConfig.rightMargin;
  		displayLayout.getTouchView().setLayoutParams(params);    			

  		displayLayout.getSwitchLayout().post(new SizeUpdateTask(this));    		  		
  		displayLayout.getSurfaceContainer().setOnTouchListener(new MultiTouchListener(this));    	

	  	// set up button listeners
  		bindButtons();      	

      }
      
      public void bindButtons(){
    	  
	  	//back button
	  	displayLayout.getButtonById(R.id.slotButton1).setOnClickListener(new BackKeyClickListener(this));

	  	//home button
	  	displayLayout.getButtonById(R.id.slotButton2).setOnClickListener(new HomeKeyClickListener(this));

	  	//menu button
	  	displayLayout.getButtonById(R.id.slotButton6).setOnClickListener(new MenuClickListener(this));

	  	displayLayout.getButtonById(R.id.slotButton5).setOnClickListener(new CloseClickListener(this));

	  	displayLayout.getButtonById(R.id.slotButton4).setOnClickListener(new VolumeDownListener(this));
	  	displayLayout.getButtonById(R.id.slotButton3).setOnClickListener(new VolumeUpListener(this));

	  	displayLayout.getButtonById(R.id.btnToggle).setOnClickListener(new ChildOneClickListener(this));	  	
      }     
      
	  /**
	   * Sound is turned off first, which also ends any stream task, and the stop request is sent
	   * three times in a row without waiting.
	   */
	  public void stopMirroring(){    
	  		
		int j;
		this.setSoundPlaying(false);		
			
		for(j=0;j<3;j++){
			NativeSetup.RequestMirroringStop();
		}
			mirroringStopped = true;		 
	  }
	  
	  /**
	   * Sends three start requests back to back, then turns sound on and calls toggleInfo(false).
	   */
	  public void resumeMirroring(){		   

		for(int j=0;j<3;j++){
			 NativeSetup.RequestMirroringStart();	       	
		}
		
		mirroringStopped = false;    		
		this.setSoundPlaying(true); 		
		displayLayout.toggleInfo(false);    	
	  }      
      
	  /**
	   * Only interrupts live discovery threads and does not wait for them to end; toggleInfo(true)
	   * runs even when nothing was interrupted.
	   */
	  public void stopWorkers(){
	        if(discoverThread != null && discoverThread.isAlive())
	      	  discoverThread.interrupt();
	        if(receiveThread != null && receiveThread.isAlive())
	      	  receiveThread.interrupt();  
	  		
	  		if(displayLayout != null)
	  			displayLayout.toggleInfo(true);  		    		  		
	  }

      /**
       * Resets both session flags without closing anything, then shows a cancelable loading dialog
       * and starts fresh discovery and receive threads built on the application context. Nothing
       * starts while the activity is finishing.
       */
      public void startWorkers(){
	  	eventsOpen = false;
	  	setupOpen = false;
	  	
	  	if(this != null && !this.isFinishing()){

	  	  loadingDialog = ProgressDialog.show(this, "", this.getString(R.string.loading), true);
	  	  loadingDialog.setCancelable(true);  

		  loadingDialog.setOnCancelListener(new ActivityCancelListener(this));
		  this.discoverThread = new DiscoverThread(LetvApplication.getContext(), uiHandler);  	
	      if(!discoverThread.isAlive()) discoverThread.start();
	        	
		  this.receiveThread = new DiscoveryThread(LetvApplication.getContext(), uiHandler);
		  if(!receiveThread.isAlive()) receiveThread.start();  
	  	}
      }
      
      /**
       * Interrupts only a live connect thread, and only then calls toggleInfo(true).
       */
      public void cancelConnect(){
    	  
  	    if(connectThread != null && connectThread.isAlive()){
      	      connectThread.interrupt();
      	      displayLayout.toggleInfo(true);
    	    }    	
      }      
      
      /**
       * The server ID reaches the native side before ConnectThread starts. The dialog can be
       * cancelled through its key and cancel listeners but not by touching outside it, and each
       * call creates a new ConnectThread.
       */
      public void showConnectDialog(){   
  		
    	  NativeSetup.SetServerID(this.serverId);

    	  connectingDialog = ProgressDialog.show(this, null, null, true);    	  

    	  connectingDialog.setCancelable(true);    	 
    	  connectingDialog.setCanceledOnTouchOutside(false);
    	  
    	  connectingDialog.setOnKeyListener(new BackPressListener(this));

    	  connectingDialog.setOnCancelListener(new DialogCancelListener(this));
    	  connectingDialog.setContentView(R.layout.dialog_display);
    	  
    	 this.displayLayout.getSurfaceContainer().setBackgroundResource(0);
    	 
    	  connectThread = new ConnectThread(this);    	  
    	  if(!connectThread.isAlive()) connectThread.start();  		    		    	
      }
      
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);          
                  appContext = this;
      	// The track gets exactly the minimum buffer for 44.1 kHz stereo 16-bit PCM and runs in
      	// stream mode, fed by writeSoundData.
      	bufferSize = AudioTrack.getMinBufferSize(44100,
      			AudioFormat.CHANNEL_OUT_STEREO,
      			AudioFormat.ENCODING_PCM_16BIT);

      	audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
      			44100,
      			AudioFormat.CHANNEL_OUT_STEREO,
      			AudioFormat.ENCODING_PCM_16BIT,
      			bufferSize,
      			AudioTrack.MODE_STREAM);
              // Calling a static method of NativeInit forces its class initialization, which loads
              // the native library and runs nativeClassInit before any native call here.
              NativeInit.logLoaded();   
              this.uiHandler = new ActivityMessageHandler(this);        	  
        	  this.displayLayout = new RemoteLayoutManager();        	            	  
        	  this.controller = new DeviceController(this);          	  
        	  remoteConnectThread = new RemoteConnectThread(this);
              this.displayConfig = new DisplayConfig(this);	  
              this.monitorThread = new ConnectionMonitorThread(this);              
              getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
              		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
              requestWindowFeature(Window.FEATURE_NO_TITLE);

              this.sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
      		  this.accelSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      		  this.orientationSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
      		  this.gyroSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
      		  this.accelListener = new AccelListener(this);
      		  this.orientationListener = new OrientationListener(this);   
      		  this.gyroListener = new GyroListener(this);  
	  	      sessionManager = new SessionManager(this, uiHandler);
	  	      // Acquired here; onPause and pauseAll release it.
	  	      controller.wakeLockHelper.setWakeLockState(DeviceController.STATE_ACQUIRE);
	  	      device = EngineController.getInstance().getDeviceData();
	  	      // Letv_DeviceFinder passes the TV it connected and that TV's address.
	  	      if (getIntent().hasExtra("diviceinfo"))
	  	    	  device = getIntent().getParcelableExtra("diviceinfo");
	  	      // A non-null value here lets loadServerAddress skip reading the address file.
	  	      cachedAddress = getIntent().getStringExtra("serverIp");
              IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);                  
              registerReceiver(screenOffReceiver, screenOffFilter); 
              this.remoteConnectThread.start();
              // The monitor thread starts after uiHandler, which it posts to, has been set.
              this.monitorThread.start();
        if (device != null && device.name!=null) {
			Toast.makeText(this, "检测"+ device.name +"是否支持同屏", Toast.LENGTH_LONG).show();
        }
      }
      
      protected void onDestroy() {
    		super.onDestroy();
    		releaseAll();
      }
    	
      /**
       * isFirst is set false right after being read, so only the first resume or restart ever sees
       * firstLaunch true.
       */
      protected void onResume() {
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    		firstLaunch = prefs.getBoolean("isFirst", true);    
    		prefs.edit().putBoolean("isFirst", false).commit();
    		super.onResume();    		
    		// An active mirror reopens the native sessions closed by onPause and requests frames
    		// again before resuming; otherwise the menu is refreshed.
    		if(mirroringStarted){    	
    			  this.openSessions();
    			  NativeSetup.RequestShootMe();    			
    			  this.resumeMirroring();
    		}
    		else           		
    			displayLayout.refreshMenu(true);
    		// Registered on every resume to balance the unregistration in onPause.
    		this.sensorManager.registerListener(this.accelListener, this.accelSensor, SensorManager.SENSOR_DELAY_NORMAL);
    		this.sensorManager.registerListener(this.orientationListener, this.orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
    		this.sensorManager.registerListener(this.gyroListener, this.gyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
       };
       
       
       /**
        * Mirroring stops before closeSessions since its stop requests need the setup session; the
        * wake lock and sensor listeners are released last.
        */
       protected void onPause() {
    		super.onPause();
    		dismissDialogs();
    	    stopWorkers();	    	    	
    	    cancelConnect();	    	
	    	if(mirroringStarted)
	    		stopMirroring();
		   		
		   	closeSessions();    	    	
	    	controller.wakeLockHelper.setWakeLockState(DeviceController.STATE_RELEASE);    	
	    	sensorManager.unregisterListener(this.accelListener);
    		sensorManager.unregisterListener(this.orientationListener);
    		sensorManager.unregisterListener(this.gyroListener);
       };

       protected void onRestart() {
    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    		firstLaunch = prefs.getBoolean("isFirst", true);    
    		prefs.edit().putBoolean("isFirst", false).commit();
       		super.onRestart();
       };
       
       /**
        * Back needs two presses: the first shows a toast, sets exitPending and posts
        * ClearExitFlagTask for 5000 ms later, and a press while exitPending is set finishes the
        * activity. Back is always reported handled; other keys go to the superclass.
        */
       public boolean onKeyDown(int keyCode, KeyEvent event) {
      		boolean handled = false;
      		switch(keyCode){
      			case KeyEvent.KEYCODE_BACK:
                              if(exitPending) {  
                                      this.finish();
                                      exitPending = false;
                              }
                              else{                            	  
                                    Toast.makeText(this.appContext, "再点一次返回键退出同屏",3000).show();
                            	    exitPending = true;
                                     uiHandler.postDelayed(new ClearExitFlagTask(this), 5000);
                              }
      				handled = true;
      				break;
      			default:
      				handled =  super.onKeyDown(keyCode, event);
      				break;
      		}
      		return handled;	
      	}
      
      	long lastEventTime = 0;
 		boolean exitPending = false;
 		DeviceData device;
    	
     /**
      * Empty and without a super call, so nothing is written into outState.
      */
     protected void onSaveInstanceState(Bundle outState)  
     {  

     } 
     
}
