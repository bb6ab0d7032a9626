package com.letv.media.util;

/**
 * use for file classify
 */
public enum FileType {
	All, // only use for flag of All , did not assign to a file
	/**
	 * classifyFile never returns Doc, Custom, Favorite or All.
	 */
	Music, Video, Picture, Theme, Doc, Zip, Apk, Custom, Other, Favorite
}
