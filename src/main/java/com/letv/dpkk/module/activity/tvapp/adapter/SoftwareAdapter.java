/*
 * Keeps its own list of TvAppSoftware and builds each row from tvapp_search_item. Every row holds
 * its app in its tag and uses this adapter as its click listener, so onClick reads the tag to open
 * TvAppInfoActivity. Icons load through NetImageLoadTask, and the running task is kept in the
 * ImageView's tag so a recycled row can cancel it.
 */
package com.letv.dpkk.module.activity.tvapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.dpkk.R;
import com.letv.dpkk.module.activity.TvAppInfoActivity;
import com.letv.dpkk.module.entity.app.TvAppSoftware;
import com.letv.media.util.NetImageLoadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The app store's search results: a row per app with its icon, name and description; tapping a row
 * opens the app's details.
 */
public class SoftwareAdapter extends BaseAdapter implements View.OnClickListener {

	private Context context;

	/**
	 * setData copies entries into this list, so later changes to the caller's list are not seen.
	 */
	private List<TvAppSoftware> softwares = new ArrayList<TvAppSoftware>();

	public SoftwareAdapter(Context context, List<TvAppSoftware> softwares) {
		this.context = context;
		// The constructor goes through setData, so a null list gives an empty adapter.
		setData(softwares, false);
	}

	/**
	 * Shows these apps after the current ones when append is set, else instead of them; null adds none.
	 */
	public void setData(List<TvAppSoftware> softwares, boolean append) {
		if (!append) {
			this.softwares.clear();
		}
		if (softwares != null) {
			this.softwares.addAll(softwares);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return softwares.size();
	}

	@Override
	public Object getItem(int position) {
		return softwares.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TvAppSoftware software = softwares.get(position);
		if (convertView == null) {
			// Inflated in the list's own context, so a tap can start the details screen from it.
			convertView = View.inflate(parent.getContext(), R.layout.tvapp_search_item, null);
		}
		// The tag is set on every bind, because a recycled row may still carry its former app.
		convertView.setTag(software);
		convertView.setOnClickListener(this);
		ImageView icon = (ImageView) convertView.findViewById(R.id.software_icon);
		// A reused row may still load the icon of its former app.
		if (icon.getTag() instanceof NetImageLoadTask) {
			((NetImageLoadTask) icon.getTag()).cancel(true);
		}
		// A placeholder is shown while the new task runs.
		icon.setImageResource(R.drawable.spinning_background);
		NetImageLoadTask task = new NetImageLoadTask(context, icon);
		icon.setTag(task);
		task.execute(software.getStartIntent(), software.getPackageName());
		((TextView) convertView.findViewById(R.id.software_name)).setText(software.getName());
		((TextView) convertView.findViewById(R.id.software_desc)).setText(software.getDescription());
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// v is a row bound in getView, so its tag is the app it shows.
		TvAppInfoActivity.launch(v.getContext(), (TvAppSoftware) v.getTag());
	}
}
