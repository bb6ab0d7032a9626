/*
 * Click handler that seeks the panel's controller back by 30, and ignores clicks while no
 * controller is set.
 */
package com.letv.dpkk.module.player;

import android.view.View;

class RewindListener implements View.OnClickListener {
	final PlayerControlPanel panel;
	
	RewindListener(PlayerControlPanel _panel) {
		panel = _panel;
	}

	@Override
	public void onClick(View v) {
		if (panel.controller != null) {
			panel.controller.seekBy(-30);
		}
	}

}
