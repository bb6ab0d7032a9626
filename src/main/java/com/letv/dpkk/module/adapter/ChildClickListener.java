/*
 * Handles a click on one item slot of CategoryExpandableAdapter. childPosition holds the item
 * index (posNo from bindChild), not the row position.
 */
package com.letv.dpkk.module.adapter;

import android.text.TextUtils;
import android.view.View;

class ChildClickListener implements android.view.View.OnClickListener {
	
	final CategoryExpandableAdapter adapter;
	private int groupPosition;
	private int childPosition;
	
	public ChildClickListener(CategoryExpandableAdapter adapter, int groupPosition,int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public void onClick(View view) {
		// Only items with an empty duration reach the lookup. Tag ids are used when the adapter is
		// expanded, and otherwise tag names are used when the group has a name.
		if (TextUtils.isEmpty(adapter.groups.get(groupPosition).durations.get(childPosition))) {
			// Looks up the tag of the clicked item; the value is not used
			if (adapter.expanded) {
				adapter.groups.get(groupPosition).tagIds.get(childPosition);
			} else if (adapter.groups.get(groupPosition).name != null) {
				adapter.groups.get(groupPosition).tagNames.get(childPosition);
			}
		}
	}
}
