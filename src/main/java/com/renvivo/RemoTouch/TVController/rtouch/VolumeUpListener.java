/*
 * Sends RemoteKey.VOL_ADD on each click, passing the activity itself rather than its appContext
 * field.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.view.View;

import com.letv.dpkk.module.RemoteKey;

class VolumeUpListener implements View.OnClickListener{
	final RtouchActivity activity;
	VolumeUpListener(RtouchActivity activity){   
		this.activity = activity;
	}
	
    public void onClick(View v){	    					
			RemoteKey.VOL_ADD.send(this.activity);		
    }	
}
