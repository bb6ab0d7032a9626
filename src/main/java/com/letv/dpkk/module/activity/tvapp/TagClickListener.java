/*
 * Runs a search for the String stored as the tapped view's tag, ignoring views whose tag is null
 * or empty.
 */
package com.letv.dpkk.module.activity.tvapp;

import android.text.TextUtils;
import android.view.View;

class TagClickListener implements View.OnClickListener {

	final LetvAppSearchActivity activity;

	TagClickListener(LetvAppSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String input = (String) v.getTag();
		if (!TextUtils.isEmpty(input))
			activity.search(input);
	}

}
