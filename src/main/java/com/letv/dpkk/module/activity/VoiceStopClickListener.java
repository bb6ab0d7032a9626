/*
 * Stops the dialog's voice engine when the bound view is clicked, as the counterpart of
 * VoiceStartClickListener.
 */
package com.letv.dpkk.module.activity;

import android.view.View;

class VoiceStopClickListener implements View.OnClickListener {
	final VoiceDialogAct activity;

	VoiceStopClickListener(VoiceDialogAct voiceDialogAct) {
		activity = voiceDialogAct;
	}
	@Override
	public void onClick(View v) {
		activity.voiceEngine.stop();
	}
	
}
