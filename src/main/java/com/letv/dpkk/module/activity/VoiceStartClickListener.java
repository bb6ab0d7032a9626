/*
 * Starts the dialog's voice engine when the bound view is clicked; VoiceStopClickListener stops
 * it.
 */
package com.letv.dpkk.module.activity;

import android.view.View;

class VoiceStartClickListener implements View.OnClickListener {
	final VoiceDialogAct activity;

	VoiceStartClickListener(VoiceDialogAct voiceDialogAct) {
		activity = voiceDialogAct;
	}
	@Override
	public void onClick(View v) {
		activity.voiceEngine.start();
	}
	
}
