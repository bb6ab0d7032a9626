/*
 * Three public strings, filled and read directly by callers. There is no logic and no default, so
 * each is null until set.
 */
package com.letv.smartcontrol.module.entity;

/**
 * A picture of the media store: its file, its name and where its thumbnail is loaded from.
 */
public class ImageItem {
	public String path;
	public String displayName;
	public String thumbUrl;
}
