/*
 * Builds the audio page synchronously in onCreateView. It queries the external MediaStore audio
 * table for title and artist and turns each row into a MusicData for a MusicListAdapter. A tap
 * opens MusicPlayerActivity with the tapped row's position as PLAY_MUSIC_INDEX.
 */
package com.letv.dpkk.module.fragments.more.locate;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.letv.dpkk.R;
import com.letv.dpkk.module.activity.MusicPlayerActivity;
import com.letv.dpkk.module.adapter.MusicListAdapter;
import com.letv.smartcontrol.module.entity.MusicData;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio page of the media browser: the phone's tracks, in the order the music player lists
 * them; a tapped track opens the music player on it.
 */
public class Letv_Locate_Audio extends Fragment implements AdapterView.OnItemClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = (ListView) inflater.inflate(R.layout.locate_audio, container, false);
		List<MusicData> tracks = new ArrayList<MusicData>();
		// The query runs on the UI thread while the view is made. With no selection or sort order,
		// rows come in the provider's default order, and that is the order the click positions
		// refer to.
		Cursor c = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.ARTIST }, null,
				null, null);
		// A null cursor leaves the list empty instead of failing, and the cursor is closed only
		// once it has been read.
		if (c != null) {
			while (c.moveToNext()) {
				MusicData track = new MusicData();
				// Column indexes follow the projection: 0 is TITLE and 1 is ARTIST, which becomes
				// the subtitle.
				track.title = c.getString(0);
				track.subtitle = c.getString(1);
				tracks.add(track);
			}
			c.close();
		}
		list.setAdapter(new MusicListAdapter(getActivity(), tracks));
		list.setOnItemClickListener(this);
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(getActivity(), MusicPlayerActivity.class).putExtra("PLAY_MUSIC_INDEX", position));
	}
}
