/*
 * Click handler that toggles play and pause on the panel's controller, and does nothing while none
 * is set.
 */
package com.letv.dpkk.module.player;

import android.view.View;

class PlayPauseListener implements View.OnClickListener {
	final PlayerControlPanel panel;
	
	PlayPauseListener(PlayerControlPanel _panel) {
		panel = _panel;
	}

	@Override
	public void onClick(View v) {
		if (panel.controller != null) {
			panel.controller.togglePlayPause();
		}
	}

}
