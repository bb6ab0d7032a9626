/*
 * Holds the views of one ThumbnailAdapter cell. getView fills only icon and title, leaving
 * subtitle, detail and footer unset.
 */
package com.letv.dpkk.module.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ThumbnailHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView detail;
	TextView footer;
	final ThumbnailAdapter adapter;

	ThumbnailHolder(ThumbnailAdapter adapter) {
		this.adapter = adapter;
	}
}
