package com.letv.smartcontrol.module.entity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class DownloadEntityCreator implements Parcelable.Creator {
    DownloadEntityCreator() {
    }

    /**
     * Reads the Bundle written by DownloadEntity.writeToParcel, so the keys must match exactly,
     * including "lenth". A missing string key yields null, and a missing length yields 0.
     */
    public DownloadEntity readEntity(Parcel in) {
        DownloadEntity mEntty = new DownloadEntity();
        Bundle mBundle = new Bundle();
        mBundle = in.readBundle();
        mEntty.htmlPath = mBundle.getString("htmlPath");
        mEntty.localPath = mBundle.getString("localPath");
        mEntty.name = mBundle.getString("name");
        mEntty.downloadPath = mBundle.getString("downloadPath");
        mEntty.length = mBundle.getLong("lenth");
        return mEntty;
    }

    public DownloadEntity[] newEntityArray(int size) {
        return new DownloadEntity[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readEntity(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newEntityArray(size);
    }
}
