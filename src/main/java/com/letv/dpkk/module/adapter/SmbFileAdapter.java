/*
 * Lists TaskInfo entries as rows with a type icon and a cleaned file name. getView picks the icon
 * from the task's finished state or from the FileClassifier result for its URL. Row clicks go
 * through ItemClickListener back to the ListView given to the constructor, so the list's own
 * item-click handling receives them.
 */
package com.letv.dpkk.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.letv.dpkk.R;
import com.letv.smartcontrol.module.entity.TaskInfo;
import com.letv.media.util.FileClassifier;
import com.letv.media.util.FileType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SmbFileAdapter extends BaseAdapter {
    private static String TAG = "SmbFileAdapter";
    private List<TaskInfo> items = null;
    LayoutInflater inflater = null;
    private Context context = null;
    /**
     * One formatter shared by every instance through the static initializer, using the default
     * locale and time zone.
     */
    private static SimpleDateFormat dateFormat;
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Package-visible so ItemClickListener can reach it; when null, row clicks are not forwarded.
     */
    ListView listView;

    static {
        dateFormat = new SimpleDateFormat(DATE_PATTERN);
    }

    public SmbFileAdapter(ListView listView, Context context, List<TaskInfo> items) {
        this.listView = listView;
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    public static CharSequence formatTime(long time) {
        // time is milliseconds since the epoch, printed in the year-month-day form of
        // DATE_PATTERN.
        return dateFormat.format(new Date(time));
    }

    public TaskInfo getItemAt(int pos) {
        // Positions past the end map to the last task: with 3 tasks, position 5 returns index 2.
        if (pos >= items.size())
            return items.get(items.size() - 1);
        return items.get(pos);
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmbFileViewHolder holder;

        // A view without a tag is inflated afresh, so a convertView not made here is never cast to
        // SmbFileViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.vw_upload_document, null);
            holder = new SmbFileViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SmbFileViewHolder) convertView.getTag();
        }
        final TaskInfo item = getItemAt(position);
        if (item == null) {
            return convertView;
        }

        // A finished task shows res_ok whatever its file type; only unfinished tasks are
        // classified by URL.
        if (item.isFinished()) {
            holder.icon.setBackgroundResource(R.drawable.res_ok);
        } else {
            FileType filetype = FileClassifier.classifyFile(item.getUrl());
            if (filetype == FileType.Video) {
                holder.icon.setBackgroundResource(R.drawable.res_video);
            } else if (filetype == FileType.Music) {
                holder.icon.setBackgroundResource(R.drawable.res_music);
            } else if (filetype == FileType.Picture) {
                holder.icon.setBackgroundResource(R.drawable.res_pic);
            } else {
                // Other files have no type icon; a recycled row drops the one it showed.
                holder.icon.setBackgroundResource(0);
            }
        }

        // Every "/" and "$" is removed from the title; "a/b$c" becomes "abc".
        String filename = item.getTitle().replace("/", "").replace("$", "");

        holder.nameText.setText(filename);

        convertView.setOnClickListener(new ItemClickListener(this, convertView, position));
        return convertView;
    }

}
