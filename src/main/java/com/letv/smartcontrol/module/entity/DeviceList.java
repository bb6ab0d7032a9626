/*
 * Keeps a sorted set of devices ordered by DeviceComparator and serves index access from a cached
 * array copy. The methods add, remove and clear are synchronized and drop the cache whenever the
 * set changes. The methods size, contains and iterator read the live set directly.
 */
package com.letv.smartcontrol.module.entity;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class DeviceList implements Iterable<DeviceData> {
    private static Comparator<DeviceData> comparator = new DeviceComparator();
    private final SortedSet<DeviceData> devices = Collections.synchronizedSortedSet(new TreeSet<DeviceData>(comparator));
    private DeviceData[] cachedArray;

    /**
     * The array copy is built on first use and reused until add, remove or clear drops it.
     * get(index) reads this copy, not the live set.
     */
    private DeviceData[] snapshot() {
        if (cachedArray == null) {
            cachedArray = devices.toArray(new DeviceData[0]);
        }
        return cachedArray;
    }

    public int size() {
        return devices.size();
    }

    public DeviceData get(int index) {
        DeviceData[] array = snapshot();
        // Indexes follow comparator order. An index outside 0 to size minus 1 throws
        // ArrayIndexOutOfBoundsException.
        return array[index];
    }

    public synchronized boolean add(DeviceData d) {
        boolean isAdded = false;
        // The TreeSet decides duplicates by the comparator, so a second device with the same name
        // and id, ignoring case, is rejected and false is returned.
        if (devices.add(d)) {
            isAdded = true;
            cachedArray = null;
        }
        return isAdded;
    }

    public synchronized void clear() {
        devices.clear();
        cachedArray = null;
    }

    public synchronized boolean remove(DeviceData d) {
        boolean isRemove = false;
        if (devices.contains(d)) {
            isRemove = true;
            devices.remove(d);
            cachedArray = null;
        }
        return isRemove;
    }

    public boolean contains(DeviceData d) {
        return devices.contains(d);
    }

    @Override
    public Iterator<DeviceData> iterator() {
        return devices.iterator();
    }
}
