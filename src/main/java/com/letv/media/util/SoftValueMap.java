package com.letv.media.util;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * Hash map implementation with SoftReference as value. Its reads and writes are synchronized,
 * since the thumbnail loader's pool threads share one map.
 * 
 * 
 * @param <K>
 * @param <V>
 */
public class SoftValueMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 5687310272960579240L;
	private static final String TAG = "SoftMap";
	/**
	 * Keys map to SoftEntry wrappers here; put never stores into the inherited HashMap.
	 */
	private HashMap refMap = new HashMap();
	// 被GC回收的软引用会进入该队列
	private ReferenceQueue refQueue = new ReferenceQueue();

	/**
	 * Drops keys whose values the GC has collected, using the queue each SoftEntry registered
	 * with.
	 */
	private void expungeStaleEntries() {
		for (SoftEntry oldReference = (SoftEntry) refQueue.poll(); oldReference != null; oldReference = (SoftEntry) refQueue.poll()) {
			refMap.remove(oldReference.key);
		}
	}

	/**
	 * True will be returned if map contains key. Please note that the value
	 * associated with the key can be already collected due to GC
	 */
	public synchronized boolean containsKey(Object key) {
		expungeStaleEntries();
		return refMap.containsKey(key);
	}

	/**
	 * Returns null when the key is absent or its value was collected.
	 */
	public synchronized V get(Object key) {
		V value = null;
		expungeStaleEntries();
		SoftEntry entry = (SoftEntry) refMap.get(key);
		if (entry != null) {
			value = (V) entry.get();
		}
		return value;
	}

	public synchronized V put(K key, V value) {
		SoftEntry entry = new SoftEntry(this, key, value, refQueue);
		refMap.put(key, entry);
		// Always returns null, not the previous value.
		return null;
	}

}
