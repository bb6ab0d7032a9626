/*
 * Holds one track's four values and flattens them into a Parcel and back, so a track can pass
 * between processes or ride in an Intent. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: title, duration, path, artist.
 */
package com.letv.dpkk.module.player.musicplayer.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One track of the music player's list: what the media store (or an opened file) tells of it.
 * It crosses the music service's binder and rides in the play-state broadcast.
 */
public class MusicData implements Parcelable {
	public String title;
	/** In milliseconds; 0 until known. */
	public int duration;
	public String path;
	public String artist;

	public MusicData() {
	}

	/**
	 * Reads in the order writeToParcel wrote. Reordering either side shifts every value after the
	 * change.
	 */
	MusicData(Parcel in) {
		title = in.readString();
		duration = in.readInt();
		path = in.readString();
		artist = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(title);
		out.writeInt(duration);
		out.writeString(path);
		out.writeString(artist);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// Meant for logs, e.g. "Song (/sdcard/a.mp3, 215000 ms, Band)". A null field prints as
		// "null".
		return title + " (" + path + ", " + duration + " ms, " + artist + ")";
	}

	public static final Parcelable.Creator<MusicData> CREATOR = new Parcelable.Creator<MusicData>() {
		@Override
		public MusicData createFromParcel(Parcel in) {
			return new MusicData(in);
		}

		@Override
		public MusicData[] newArray(int size) {
			return new MusicData[size];
		}
	};
}
