/*
 * Lists history entries by name and appends one fixed final row whose text asks to delete the
 * history; getView tells the two apart by position alone.
 */
package com.letv.dpkk.module.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.module.gallery.ItemInfo;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private Context context;
    private List<ItemInfo> items;

    public HistoryAdapter(Context context, List<ItemInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // One extra row at the end for clearing the history
        int size = 0;
        // A null or empty list yields 0, so no delete row appears either; 3 entries give 4 rows.
        if (items != null && items.size() != 0) {
            size = 1 + items.size();
        }
        return size;
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        // With 3 entries the delete row is position 3. It is a new TextView on every call, and
        // name rows inflate vw_history anew, so convertView is never reused.
        if (position == getCount() - 1) {
            TextView del = new TextView(this.context);
            del.setGravity(Gravity.CENTER);
            del.setPadding(0, 20, 0, 20);
            del.setTextSize(18);
            del.setText("删除历史记录");
            v = del;
        } else {
            v = View.inflate(this.context, R.layout.vw_history, null);
            ((TextView) v.findViewById(R.id.item_history_textview_title)).setText(this.items
                    .get(position).name);
        }
        return v;
    }
}
