/*
 * Shows each MusicData title and subtitle in rows inflated from music_item, reusing rows through
 * MusicItemHolder tags. setItems swaps the backing list, and a null list counts as empty. Two
 * string helpers format durations and strip file extensions.
 */
package com.letv.dpkk.module.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.smartcontrol.module.entity.MusicData;

import java.util.List;

public class MusicListAdapter extends BaseAdapter {

	private Context context;
	public List<MusicData> items;

	public MusicListAdapter(Context context, List<MusicData> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * duration is in milliseconds, and the output holds only minutes within the hour and seconds.
	 * For example, 3,725,000 ms is 3725 s, giving 62 min, which wraps to 2, so the result is
	 * "02:05".
	 */
	public String formatDuration(int duration) {
		int seconds = duration / 1000;
		int minutes = (seconds / 60) % 60;
		int hours = (seconds / 60) / 60;
		seconds = seconds % 60;

		return String.format("%02d:%02d", minutes, seconds);
	}

	/**
	 * Cuts at the last dot, so "a.b.mp3" gives "a.b" and ".mp3" gives an empty string. A name with
	 * no dot gives "Unknown".
	 */
	public String stripExtension(String fileName) {
		if (!fileName.contains(".")) {
			return "Unknown";
		}
		return fileName.substring(0, fileName.lastIndexOf("."));
	}

	/**
	 * Does not notify the list. The caller must call notifyDataSetChanged to redraw.
	 */
	public void setItems(List<MusicData> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MusicItemHolder holder;

		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.music_item, null);
			holder = new MusicItemHolder(this);
			holder.title = (TextView) view.findViewById(R.id.music_item_title);
			holder.subtitle = (TextView) view.findViewById(R.id.mv_item_subtitle);
			view.setTag(holder);
		} else {
			holder = (MusicItemHolder) view.getTag();
		}

		MusicData musicData = items.get(position);
		holder.title.setText(musicData.title);
		holder.subtitle.setText(musicData.subtitle);
		
		return view;
	}
}
