/*
 * Caches the title and subtitle views of one MusicListAdapter row for reuse.
 */
package com.letv.dpkk.module.adapter;

import android.widget.TextView;

class MusicItemHolder {
	TextView title;
	TextView subtitle;
	final MusicListAdapter adapter;

	MusicItemHolder(MusicListAdapter musicListAdapter) {
		adapter = musicListAdapter;
	}
}
