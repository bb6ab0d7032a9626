/*
 * Adds grouping to ListAdapter: each position maps to a header id and can produce its header view.
 */
package com.letv.dpkk.common.widget.sticklistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A list adapter whose rows fall under headers: rows with the same header id share one header.
 */
public interface StickyHeaderAdapter extends ListAdapter {

	long getHeaderId(int position);

	View getHeaderView(int position, View convertView, ViewGroup parent);
}
