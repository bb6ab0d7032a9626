package com.letv.smartcontrol.module.entity;

import java.util.Comparator;

class DeviceComparator implements Comparator {
    DeviceComparator() {
    }

    /**
     * Orders by name, then id, both ignoring case. A d1 missing its name or id always compares as
     * smaller, even against itself.
     */
    public int compareDevices(DeviceData d1, DeviceData d2) {
        if (d1.devName == null || d1.devId == null) {
            return -1;
        }
        int result = d1.devName.compareToIgnoreCase(d2.devName);
        if (result == 0) {
            return d1.devId.compareToIgnoreCase(d2.devId);
        }
        return result;
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        return compareDevices((DeviceData) arg0, (DeviceData) arg1);
    }
}
