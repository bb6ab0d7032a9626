/*
 * Shows the phone's videos in a grid. A VideoListTask started in onCreateView adds each VideoItem
 * through onResult, and a tap hands that item's path to Letv_Locate_Pic.pushToTv, the same DLNA
 * push the pictures page uses.
 */
package com.letv.dpkk.module.fragments.more.locate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.letv.dpkk.R;
import com.letv.dpkk.module.adapter.ThumbnailAdapter;
import com.letv.dpkk.module.gallery.ResultCallback;
import com.letv.dpkk.module.gallery.VideoListTask;
import com.letv.smartcontrol.module.entity.VideoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The video page of the media browser: the phone's videos; a tapped video goes to the TV.
 */
public class Letv_Locate_Video extends Fragment implements ResultCallback<VideoItem>, AdapterView.OnItemClickListener {
	private final List<VideoItem> videos = new ArrayList<VideoItem>();
	private ThumbnailAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView grid = (GridView) inflater.inflate(R.layout.locate_video, container, false);
		// The adapter is created before the task starts, because onResult notifies it.
		adapter = new ThumbnailAdapter(getActivity(), videos);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		VideoListTask task = new VideoListTask(getActivity());
		task.setListener(this);
		task.execute(getActivity());
		return grid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes videos, the list given to the adapter, in the order the task delivered
		// the items.
		Letv_Locate_Pic.pushToTv(getActivity(), videos.get(position).getPath());
	}

	@Override
	public void onResult(VideoItem item) {
		videos.add(item);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onComplete() {
		// onComplete adds nothing; it only refreshes the grid once more.
		adapter.notifyDataSetChanged();
	}
}
