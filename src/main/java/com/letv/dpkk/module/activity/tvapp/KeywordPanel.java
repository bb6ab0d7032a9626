/*
 * Fills a fixed set of ten keyword buttons inside a container from a string array; the constructor
 * only stores its arguments, and the buttons change only when setKeywords is called.
 */
package com.letv.dpkk.module.activity.tvapp;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.dpkk.R;

class KeywordPanel {

	private ViewGroup container;
	int[] buttonIds;
	private String[] keywords;
	final LetvAppSearchActivity activity;

	public KeywordPanel(LetvAppSearchActivity activity, String[] keywords,
			ViewGroup container) {
		this.activity = activity;
		this.buttonIds = new int[] { R.id.keyword0, R.id.keyword1,
				R.id.keyword2, R.id.keyword3, R.id.keyword4, R.id.keyword5,
				R.id.keyword6, R.id.keyword7, R.id.keyword8, R.id.keyword9 };
		this.container = container;

		this.keywords = keywords;
	}

	private void refreshButtons() {
		int buttonCount = buttonIds.length;
		int len = keywords == null ? 0 : keywords.length;
		// keywords are laid out in pairs, so round up to an even count
		if (len % 2 != 0) {
			++len;
		}

		for (int i = 0; i < buttonCount; i++) {
			TextView button = (TextView) container.findViewById(buttonIds[i]);
			if (keywords != null && i < keywords.length
					&& !TextUtils.isEmpty(keywords[i])) {
				button.setText(keywords[i]);
				button.setTag(keywords[i]);
				button.setOnClickListener(activity.tagClickListener);
			} else {
				button.setText("");
			}

			// Example: three keywords give len 4, so buttons 0 to 2 show text, button 3 stays
			// visible but blank, and buttons 4 to 9 are hidden; more than ten keywords still fill
			// only the ten buttons.
			if (i >= len) {
				button.setVisibility(View.GONE);
			} else {
				button.setVisibility(View.VISIBLE);
			}
		}

		// A null or empty array gives len 0 and hides the whole container.
		if (len == 0) {
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);
		}
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
		refreshButtons();
	}

	public String[] getKeywords() {
		return keywords;
	}
}
