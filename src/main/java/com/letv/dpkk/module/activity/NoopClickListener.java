/*
 * Click handler that ignores clicks; attaching it makes a view clickable without any action.
 */
package com.letv.dpkk.module.activity;

import android.view.View;

/**
 * OnClick listener that does nothing.
 */
class NoopClickListener implements View.OnClickListener {
	final VideoSearchActivity activity;

	NoopClickListener(VideoSearchActivity videoSearchActivity) {
		activity = videoSearchActivity;
	}
	
	@Override
	public void onClick(View v) {
		// do nothing.
	}
}
