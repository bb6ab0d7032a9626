/*
 * Set once by the constructor. Only path and duration have getters; the other five fields are held
 * but not read back.
 */
package com.letv.smartcontrol.module.entity;

/**
 * A video of the media store: its file, play position and duration (ms), kind, thumbnail, when it
 * was recorded and its title.
 */
public class VideoItem {
	private String path;
	private long position;
	private long duration;
	private int type;
	private byte[] thumbnail;
	private long recordTime;
	private String title;

	public VideoItem(String path, long position, long duration, int type, byte[] thumbnail, long recordTime,
			String title) {
		this.path = path;
		this.position = position;
		this.duration = duration;
		this.type = type;
		// Kept by reference, not copied.
		this.thumbnail = thumbnail;
		this.recordTime = recordTime;
		this.title = title;
	}

	public String getPath() {
		return path;
	}

	public long getDuration() {
		return duration;
	}
}
