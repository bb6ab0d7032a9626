/*
 * Background loop that checks the mirroring link about once a second while mirroring and sound are
 * both on, relaying gyro status changes and raising a frame-loss alert through the activity's
 * uiHandler. It reads mirroringStarted, soundPlaying and gSensorEnabled from the activity, and the
 * loop has no exit path.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import com.letv.dpkk.R;

import android.os.Message;
import android.os.SystemClock;

import com.renvivo.RemoTouch.TVController.cast.NativeSetup;

class ConnectionMonitorThread extends Thread  implements Runnable{
	final RtouchActivity activity;
	private int lossCount = 0;
	private int frameLoss = 0;
	private long lastCheckTime = 0;
	private long now = 0;
	private float elapsed = 0;
	
	ConnectionMonitorThread(RtouchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Thread.run only delegates to a Runnable given at construction; none is given here, so
		// this call does nothing.
		super.run();
		Message msg;
		
		while(true){
				
				// elapsed stays nonzero only after a check that measured under a second, so a
				// short sleep keeps the older start time for the next measurement.
				if(elapsed == 0)
					lastCheckTime = System.currentTimeMillis();
				
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
								
			if(activity.mirroringStarted && activity.soundPlaying){
				now = System.currentTimeMillis();				
				elapsed =  (float)(now - lastCheckTime) * 0.001f;
				
				if(elapsed >= 1){

					elapsed = 0;
					long uptime = SystemClock.uptimeMillis();
					// The int cast keeps the low 32 bits of the uptime, which wraps negative after
					// about 24.8 days.
					NativeSetup.RequestConnectionCheck((int)uptime);	
					frameLoss = NativeSetup.GetFrameLoss();
					// The TV tells whether it wants the G-sensor (16 = on); message 45 follows each change.
					int gyroStatus = NativeSetup.GetGyroEnableStatus();
					if ((gyroStatus == 16) != activity.gSensorEnabled)
						activity.uiHandler.obtainMessage(45, gyroStatus, 0).sendToTarget();
					// Example: frame loss 31 on ten checks in a row posts the alert; a single
					// check at 30 resets the count.
					if(frameLoss > 30)
						lossCount++;
					else
						lossCount = 0;
					
					// ten checks in a row with high frame loss
					if(lossCount == 10){						
						lossCount = 0;						
                        msg = this.activity.uiHandler.obtainMessage();
             			msg.what = 39;
             			msg.arg1 = 0;
             			msg.obj = String.valueOf(activity.getString(R.string.frameloss_alert));
             			activity.uiHandler.sendMessageAtFrontOfQueue(msg);
					}						
				}
				
			}				
		}
	}
}
