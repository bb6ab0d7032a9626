/*
 * Rebuilds DownloadEntity objects from a parcel that holds the Bundle written by
 * DownloadEntity.writeToParcel.
 */
package com.letv.smartcontrol.module.entity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

class DownloadEntityCreator implements Parcelable.Creator {
    DownloadEntityCreator() {
    }

    /**
     * Reads the Bundle back by the same keys the writer used. A missing string key gives null, and
     * a missing long gives 0.
     */
    public DownloadEntity readEntity(Parcel in) {
        DownloadEntity entity = new DownloadEntity();
        Bundle bundle = in.readBundle();
        entity.htmlPath = bundle.getString("htmlPath");
        entity.localPath = bundle.getString("localPath");
        entity.name = bundle.getString("name");
        entity.downloadPath = bundle.getString("downloadPath");
        entity.length = bundle.getLong("lenth");
        return entity;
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
