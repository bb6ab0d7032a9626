/*
 * View holder for one grid cell. SmbMainAdapter stores it as the inflated view's tag, so recycled
 * views reuse the icon and label found here instead of looking them up again.
 */
package com.letv.dpkk.module.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.dpkk.R;

class ItemHolder {
	final SmbMainAdapter adapter;
	ImageView icon;
	TextView label;

	public ItemHolder(SmbMainAdapter adapter,View v) {

		this.adapter = adapter;
		this.icon = (ImageView) v.findViewById(R.id.ic_icon);
		this.label = (TextView) v.findViewById(R.id.tv_label);
	}
}
