/*
 * Forwards a click on a row view to the owning adapter's ListView as an item click at the saved
 * position with id 0; does nothing without a ListView.
 */
package com.letv.dpkk.module.adapter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    private final int position;
    final SmbFileAdapter owner;
    private final View itemView;

    ItemClickListener(SmbFileAdapter adapter, View itemView, int position) {
        owner = adapter;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        if (owner.listView != null)
            owner.listView.performItemClick(itemView, position, 0);
    }
}
