/*
 * Two public strings, null until a caller sets them. The class has no behaviour.
 */
package com.letv.smartcontrol.module.entity;

/**
 * A row of the local audio list: the track's title and, below it, its artist.
 */
public class MusicData {
	public String title;
	public String subtitle;
}
