package com.letv.dpkk.module.adapter;

import android.view.View;

import com.letv.dpkk.config.AppConstants;

class TagClickListener implements android.view.View.OnClickListener {
	final GuideGroupAdapter adapter;

	TagClickListener(GuideGroupAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		// The cast runs outside the try, so a non-String tag throws. A null tag or a non-numeric
		// key is caught and only printed.
		String tag = (String) view.getTag();
		try {
			// Parses the cid of the clicked tag; the result is not used
			for(String cid: AppConstants.cacheMap.keySet()) {
				if (tag.equals(AppConstants.cacheMap.get(cid))) {
					Integer.parseInt(cid);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
