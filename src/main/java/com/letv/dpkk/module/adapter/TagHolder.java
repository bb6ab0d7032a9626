/*
 * Holds one tag's icon and title views together with a reference to a GuideGroupAdapter.
 */
package com.letv.dpkk.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TagHolder {
	ImageView icon;
	TextView title;
	final GuideGroupAdapter adapter;

	TagHolder(GuideGroupAdapter guideGroupAdapter) {
		adapter = guideGroupAdapter;
	}
}
