/*
 * Handles taps in the search history list. The last row clears the whole history, and any other
 * row inserts its saved name into the search box at the cursor.
 */
package com.letv.dpkk.module.activity;

import android.view.View;
import android.widget.AdapterView;

import com.letv.dpkk.module.gallery.ItemInfo;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final VideoSearchActivity activity;

	HistoryItemClickListener(VideoSearchActivity videoSearchActivity) {
		activity = videoSearchActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter's final position is the clear-all row, so history entries sit at positions 0
		// to getCount() - 2.
		if(position == activity.historyAdapter.getCount() - 1){
			// Database rows, the in-memory list and the adapter are all cleared so they stay in
			// step.
			activity.database.deleteByWhere(ItemInfo.class, " id >= 0 ");
			activity.historyItems.clear();
			activity.historyAdapter.notifyDataSetChanged();
			activity.flipper.setDisplayedChild(0);
			activity.keywordPanel.requestFocus();
		}else{
			activity.searchInput.getEditableText().insert(activity.searchInput.getSelectionStart() , activity.historyItems.get(position).name);
		}
	}

}
