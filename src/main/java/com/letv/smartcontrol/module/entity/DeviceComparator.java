package com.letv.smartcontrol.module.entity;

import java.util.Comparator;

class DeviceComparator implements Comparator {
    DeviceComparator() {
    }

    /**
     * Orders by name, then id, both ignoring case. A missing name or id counts as empty, so it
     * sorts first and two devices missing the same parts are equal.
     */
    public int compareDevices(DeviceData d1, DeviceData d2) {
        String name1 = d1.devName == null ? "" : d1.devName;
        String name2 = d2.devName == null ? "" : d2.devName;
        int result = name1.compareToIgnoreCase(name2);
        if (result == 0) {
            return (d1.devId == null ? "" : d1.devId).compareToIgnoreCase(d2.devId == null ? "" : d2.devId);
        }
        return result;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDevices((DeviceData) o1, (DeviceData) o2);
    }
}
