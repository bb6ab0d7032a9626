/*
 * Describes one downloaded file and writes itself to a Parcel as a single Bundle, which
 * DownloadEntityCreator reads back.
 */
package com.letv.smartcontrol.module.entity;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DownloadEntity implements Parcelable {
    public String htmlPath;
    public String localPath;
    public long length;
    public String name;
    public String downloadPath;
    
    public static final Creator<DownloadEntity> CREATOR=new DownloadEntityCreator();
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putString("htmlPath", htmlPath);
        bundle.putString("localPath", localPath);
        bundle.putString("name", name);
        bundle.putString("downloadPath", downloadPath);
        // The key "lenth" must match the key DownloadEntityCreator reads; otherwise length comes
        // back as 0.
        bundle.putLong("lenth", length);
        dest.writeBundle(bundle);
    }
}
