/*
 * Parcelable creator for DeviceData: createFromParcel hands the parcel to the DeviceData(Parcel)
 * constructor, and newArray makes a typed DeviceData array of the requested size.
 */
package com.letv.smartcontrol.module.entity;

import android.os.Parcel;
import android.os.Parcelable;

class DeviceDataCreator implements Parcelable.Creator {
    DeviceDataCreator() {
    }

    public DeviceData readDevice(Parcel in) {
        return new DeviceData(in);
    }

    public DeviceData[] newDeviceArray(int size) {
        return new DeviceData[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readDevice(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newDeviceArray(size);
    }
}
