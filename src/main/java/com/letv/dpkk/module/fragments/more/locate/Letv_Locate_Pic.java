/*
 * Fills the pictures page in two parts. The bucket list is loaded synchronously when the view is
 * made. The picture grid is filled asynchronously by an ImageListTask, which reports each
 * ImageItem through onResult. Tapping a bucket reruns the task with a bucket_id selection, and
 * tapping a picture sends its path to the DLNA controller through pushToTv, which the video page
 * also calls.
 */
package com.letv.dpkk.module.fragments.more.locate;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.letv.DlnaMrcp.DlnaMrcpController;
import com.letv.dpkk.R;
import com.letv.dpkk.module.adapter.ItemAdapter;
import com.letv.dpkk.module.adapter.ThumbAdapter;
import com.letv.dpkk.module.gallery.Bucket;
import com.letv.dpkk.module.gallery.BucketLoader;
import com.letv.dpkk.module.gallery.ImageListTask;
import com.letv.dpkk.module.gallery.ResultCallback;
import com.letv.smartcontrol.module.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures page of the media browser: the phone's picture folders above, the pictures (all, or
 * those of the folder tapped) below. A tapped picture goes to the TV.
 */
public class Letv_Locate_Pic extends Fragment implements ResultCallback<ImageItem>, AdapterView.OnItemClickListener {
	private List<Bucket> buckets;
	/**
	 * Final, and only ever cleared or appended to, so the ThumbAdapter built over it is never
	 * handed a different list.
	 */
	private final List<ImageItem> pictures = new ArrayList<ImageItem>();
	private ThumbAdapter thumbAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.locate_pic, container, false);
		buckets = BucketLoader.loadBuckets(getActivity());
		ListView bucketList = (ListView) view.findViewById(R.id.locate_bucket_list);
		bucketList.setAdapter(new ItemAdapter(getActivity(), buckets));
		bucketList.setOnItemClickListener(this);
		GridView grid = (GridView) view.findViewById(R.id.locate_pic_grid);
		// The adapter must exist before loadPictures is called, because loadPictures notifies it
		// straight away.
		thumbAdapter = new ThumbAdapter(getActivity(), pictures);
		grid.setAdapter(thumbAdapter);
		grid.setOnItemClickListener(this);
		loadPictures(null);
		return view;
	}

	/** Lists the pictures that match the selection (null: all). */
	private void loadPictures(String selection) {
		// Clearing first empties the grid at once, so the new query's items do not appear after
		// the old ones.
		pictures.clear();
		thumbAdapter.notifyDataSetChanged();
		ImageListTask task = new ImageListTask();
		task.setListener(this);
		task.execute(getActivity(), selection);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// One listener serves both views. The parent's id tells a bucket tap from a picture tap,
		// and position then indexes buckets or pictures to match.
		if (parent.getId() == R.id.locate_bucket_list) {
			loadPictures("bucket_id='" + buckets.get(position).bucketId + "'");
		} else {
			pushToTv(getActivity(), pictures.get(position).path);
		}
	}

	@Override
	public void onResult(ImageItem item) {
		pictures.add(item);
		thumbAdapter.notifyDataSetChanged();
	}

	@Override
	public void onComplete() {
		thumbAdapter.notifyDataSetChanged();
	}

	/**
	 * Pushes a file of the phone to the connected TV through the phone's media server; with no TV
	 * connected the user picks one of the TVs found.
	 */
	static void pushToTv(Activity activity, String path) {
		DlnaMrcpController dlna = DlnaMrcpController.getInstance(activity);
		Message msg = dlna.obtainMessage();
		// When the controller reports ready, the path is pushed directly; otherwise the same path
		// still travels as msg.obj on the device-list message.
		msg.what = dlna.isReady() ? DlnaMrcpController.MSG_PUSH_LOCAL : DlnaMrcpController.MSG_SHOW_DEVICES;
		msg.obj = path;
		dlna.sendMessage(msg);
	}
}
