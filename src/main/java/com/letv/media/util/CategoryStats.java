/*
 * Holds one category's file count and total size in bytes.
 */
package com.letv.media.util;

public class CategoryStats {
	public long count = 0;
	public long totalSize = 0;
	final FileClassifier owner;

	public CategoryStats(FileClassifier owner) {
		this.owner = owner;
	}
}
