/*
 * Returns the search screen to its keyword view on click by showing flipper child 0 and focusing
 * the keyword panel.
 */
package com.letv.dpkk.module.activity;

import android.view.View;

class ShowSearchClickListener implements View.OnClickListener {
	final VideoSearchActivity activity;

	ShowSearchClickListener(VideoSearchActivity videoSearchActivity) {
		activity = videoSearchActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.flipper.setDisplayedChild(0);
		activity.keywordPanel.requestFocus();
	}
	
}
