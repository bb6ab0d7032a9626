/*
 * Describes one downloadable software entry (package, download URL, names, icon, signature,
 * version, install paths and status) and carries it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order, because
 * a Parcel stores values without names. CREATOR hands the Parcel constructor to the framework
 * through TvAppSoftwareCreator. The status field is not part of the parcel, so a copy rebuilt from
 * one has a null status.
 */
package com.letv.dpkk.module.entity.app;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 零售软件实体类
 */
public class TvAppSoftware implements Parcelable {

	private String packageName;
	private String url;
	private String name;
	private String description;
	private String iconUrl;
	private String signature;

	private SoftwareStatus status;
	private String startIntent;
	private int versionCode;
	private String version;

	public String getStartIntent() {
		return startIntent;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setStatus(SoftwareStatus status) {
		this.status = status;
	}

	public void setStartIntent(String startIntent) {
		this.startIntent = startIntent;
	}

	public void setExtraPaths(String[] extraPaths) {
		this.extraPaths = extraPaths;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	// 可以安装的路径
	private String[] extraPaths;

	public String[] getExtraPaths() {
		return extraPaths;
	}

	private String label;
	/**
	 * Android looks this static field up by name to rebuild instances, so it must stay public,
	 * static and named CREATOR.
	 */
	public static final Creator<TvAppSoftware> CREATOR = new TvAppSoftwareCreator();

	public SoftwareStatus getStatus() {
		return status;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Leaves the other fields null, including extraPaths, which writeToParcel sends as empty.
	 */
	public TvAppSoftware(String packageName, String url, String name) {
		super();
		this.packageName = packageName;
		this.url = url;
		this.name = name;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; moving or adding a field on
	 * only one side shifts every later read.
	 */
	public TvAppSoftware(Parcel in) {
		this.startIntent = in.readString();
		this.versionCode = in.readInt();
		this.packageName = in.readString();
		this.url = in.readString();
		this.name = in.readString();
		this.description = in.readString();
		this.iconUrl = in.readString();
		this.signature = in.readString();
		this.version = in.readString();
		this.label = in.readString();
		// The count written first sizes the array; readStringArray then reads its own stored
		// length, which must match, and fills the array.
		this.extraPaths = new String[in.readInt()];
		in.readStringArray(extraPaths);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public String toString() {
		return "TvAppSoftware [packageName=" + packageName + ", url=" + url
				+ ", name=" + name + ", version=" + version + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(startIntent);
		dest.writeInt(versionCode);
		dest.writeString(packageName);
		dest.writeString(url);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(iconUrl);
		dest.writeString(signature);
		dest.writeString(version);
		dest.writeString(label);
		// No paths set goes as an empty array, which the Parcel constructor reads back.
		String[] paths = extraPaths == null ? new String[0] : extraPaths;
		dest.writeInt(paths.length);
		dest.writeStringArray(paths);

	}

}
