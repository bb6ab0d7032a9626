/*
 * Copies a URL's content into a local file and reports the outcome in a LoadResult instead of
 * throwing. resolvePath makes a path absolute against the working directory.
 */
package com.baidu.cyberplayer.upnp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Fetches a file from a URL into a directory.
 */
public class MediaLoader {
	/**
	 * Copies src into dstDir under its last path segment; errorCode is 0, or -1 when it fails.
	 */
	static LoadResult fetch(MediaLoader outer, int mode, CpuArch cpuType, String src, String dstDir) {
		LoadResult result = new LoadResult();
		try {
			URL url = new URL(src);
			// The name is the last segment of the URL path, without any query: a URL ending in
			// /lib/a.so becomes dstDir/a.so.
			File file = new File(dstDir, new File(url.getPath()).getName());
			file.getParentFile().mkdirs();
			InputStream in = url.openStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;)
					out.write(buffer, 0, n);
			} finally {
				in.close();
				out.close();
			}
			result.file = file;
			result.path = file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure, file and path stay null, and a partly written file may remain.
			result.errorCode = -1;
		}
		return result;
	}

	static String resolvePath(String path) {
		return new File(path).getAbsolutePath();
	}
}
