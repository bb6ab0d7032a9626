/*
 * Byte-bounded bitmap cache keyed by string and kept in least-recently-used order. Each bitmap
 * counts as row bytes times height. put evicts the oldest entries once the running total passes
 * the limit, which defaults to a tenth of the maximum heap.
 */
package com.letv.media.util;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {
    private static final String TAG = "MemoryCache";

    /**
     * accessOrder true moves an entry to the end on each get or put, so iteration starts at the
     * least recently used one. The map is static and shared by every instance, while currentSize
     * belongs to each instance.
     */
    public static Map<String, Bitmap> cache = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(10, 1.5f, true));
    private long currentSize = 0;
    private long maxSize = 10000;

    public MemoryCache() {
        // A 64 MB heap limit gives about 6.4 MB.
        setLimit(Runtime.getRuntime().maxMemory() / 10);

    }

  

    /**
     * 逐条剔除数据
     */
    private void trimToSize() {
        LogUtil.infoWithTag(TAG, "cache size=" + currentSize + " length=" + cache.size());
        if (currentSize > maxSize) {
            Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet().iterator();// least recently accessed item will be the first one iterated
            while (iter.hasNext()) {
                Map.Entry<String, Bitmap> entry = iter.next();
                currentSize -= sizeOf(entry.getValue());
                iter.remove();
                if (currentSize <= maxSize)
                    break;
            }
            System.gc();
            LogUtil.infoWithTag(TAG, "Clean cache. New size " + currentSize);
        }
    }

    /**
     * A 100x100 ARGB_8888 bitmap has 400 row bytes, so it counts as 40,000 bytes; null counts as
     * zero.
     */
    long sizeOf(Bitmap bitmap) {
        if (null == bitmap)
            return 0;
        else
            return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public Bitmap get(String id) {
        try {
            if (!cache.containsKey(id))
                return null;
            return cache.get(id);
        } catch (NullPointerException ex) {
            return null;
        }
    }

    public void clear() {
        cache.clear();
        System.gc();
    }

    public void setLimit(long new_limit) {
        maxSize = new_limit;
        LogUtil.infoWithTag(TAG, "MemoryCache will use up to " + maxSize / 1024.0 / 1024.0 + "MB");
    }

    public void put(String id, Bitmap bitmap) {
        try {
            if (cache.containsKey(id)) {
                currentSize -= sizeOf(cache.get(id));
            }
            // The trim runs before the new bitmap is added, so it counts only what was already
            // held.
            trimToSize();
            cache.put(id, bitmap);
            currentSize += sizeOf(bitmap);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

}
