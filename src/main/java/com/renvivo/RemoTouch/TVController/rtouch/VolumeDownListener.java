/*
 * Sends RemoteKey.VOL_DEREASE on each click, using the activity's appContext field, which onCreate
 * sets to the activity.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.View;

import com.letv.dpkk.module.RemoteKey;

class VolumeDownListener implements View.OnClickListener{	
	final RtouchActivity activity;
    VolumeDownListener(RtouchActivity activity){   
		this.activity = activity;
	}
	
    public void onClick(View v){	    			
		RemoteKey.VOL_DEREASE.send(this.activity.appContext);		
    }	
}
