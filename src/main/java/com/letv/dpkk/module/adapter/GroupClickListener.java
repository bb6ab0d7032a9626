/*
 * Click handler that CategoryExpandableAdapter sets on each group header. Its onClick body is
 * empty.
 */
package com.letv.dpkk.module.adapter;

import android.view.View;

class GroupClickListener implements android.view.View.OnClickListener {
	final CategoryExpandableAdapter adapter;

	GroupClickListener(CategoryExpandableAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
	}	
}
