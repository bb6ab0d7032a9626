/*
 * Broadcast receiver that reads the "data" string extra from each intent, logs it, and passes it
 * to the write-input dialog's applyCommand.
 */
package com.letv.dpkk.module.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.letv.media.util.LogUtil;

/**接收广播中传来的输入数据*/
class InputDataReceiver extends BroadcastReceiver{
	final WriteInputDialogAct activity;

	InputDataReceiver(WriteInputDialogAct writeInputDialogAct) {
		activity = writeInputDialogAct;
	}

	
	@Override
	public void onReceive(Context context, Intent intent) {
		String value = intent.getStringExtra("data");
		LogUtil.debugWithTag("LHL", "WriteInputDialogAct onReceive value = " + value);
		// An intent without a "data" extra yields null and is ignored rather than passed on.
		if(value != null){
			activity.applyCommand(value);
		}		
	}

}
