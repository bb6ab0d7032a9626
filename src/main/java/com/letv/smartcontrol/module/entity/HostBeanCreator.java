/*
 * Lets the framework rebuild HostBean objects from a Parcel by delegating to HostBean's Parcel
 * constructor, and supplies arrays of nulls of the requested size.
 */
package com.letv.smartcontrol.module.entity;

import android.os.Parcel;
import android.os.Parcelable;

class HostBeanCreator implements Parcelable.Creator {
    public HostBean createHostBean(Parcel in) {
        return new HostBean(in);
    }

    public HostBean[] createHostBeanArray(int size) {
        return new HostBean[size];
    }

    @Override
    public HostBean createFromParcel(Parcel source) {
        return createHostBean(source);
    }

    @Override
    public HostBean[] newArray(int size) {
        return createHostBeanArray(size);
    }
}
