/*
 * Caches the slot views of one CategoryExpandableAdapter child row. Which fields stay null (time1
 * for single, title2 for double) tells getChildView the row's layout.
 */
package com.letv.dpkk.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ExpandableChildHolder {
	TextView title1;
	TextView time1;
	TextView count1;
	TextView title2;
	TextView count2;
	TextView time2;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	final CategoryExpandableAdapter adapter;

	ExpandableChildHolder(CategoryExpandableAdapter categoryExpandableAdapter) {
		adapter = categoryExpandableAdapter;
	}
}
