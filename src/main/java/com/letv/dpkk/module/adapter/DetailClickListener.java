package com.letv.dpkk.module.adapter;

import android.view.View;

import com.letv.smartcontrol.module.entity.GroupItem;

class DetailClickListener implements android.view.View.OnClickListener {
	final PosterAdapter adapter;
	private final GroupItem item;

	DetailClickListener(PosterAdapter adapter, GroupItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View view) {
		// Items whose detail equals this fixed marker string open nothing. The item's label is its
		// category, which openDetail takes as the flag.
		if (!"\u65e0\u8be6\u60c5\u9875".equals(item.detail)) {
			adapter.openDetail(item.name, item.link, item.label, item.code);
		}
	}
}
