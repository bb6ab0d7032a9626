/*
 * MediaLoader.fetch fills these fields directly; errorCode starts at 0.
 */
package com.baidu.cyberplayer.upnp;

import java.io.File;

/**
 * What MediaLoader.fetch gives: the fetched file, its path, and 0 or an error code.
 */
public class LoadResult {
	File file;
	String path;
	int errorCode;
}
