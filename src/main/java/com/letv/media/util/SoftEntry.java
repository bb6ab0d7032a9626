/*
 * Soft reference to a map value that also keeps its key, so SoftValueMap can remove the entry once
 * the value is collected.
 */
package com.letv.media.util;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

class SoftEntry<K, V> extends SoftReference<V> {

	Object key;

	final SoftValueMap owner;

	public SoftEntry(SoftValueMap map, Object key, V value, ReferenceQueue queue) {
		super(value, queue);
		owner = map;
		this.key = key;
	}

}
