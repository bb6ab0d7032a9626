/*
 * Rebuilds TvAppSoftware objects for the framework: createFromParcel delegates to the Parcel
 * constructor, and newArray returns an array of nulls of the requested size.
 */
package com.letv.dpkk.module.entity.app;

import android.os.Parcel;
import android.os.Parcelable;

class TvAppSoftwareCreator implements Parcelable.Creator {
    public TvAppSoftware createSoftware(Parcel in) {
        return new TvAppSoftware(in);
    }

    public TvAppSoftware[] createSoftwareArray(int size) {
        return new TvAppSoftware[size];
    }

    @Override
    public TvAppSoftware createFromParcel(Parcel source) {
        return createSoftware(source);
    }

    @Override
    public TvAppSoftware[] newArray(int size) {
        return createSoftwareArray(size);
    }
}
