/*
 * Holds a TV's identity under many field names and carries it between components as a Parcelable.
 * writeToParcel writes the 19 strings, then index, then the five flags as one boolean array, and
 * the Parcel constructor reads them back in exactly that order. upnp() copies the name and ids
 * into the alias fields that different readers use, and compareTo orders devices by uuid.
 */
package com.letv.smartcontrol.module.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TV the phone can control: found by discovery, typed in by IP, bound through the cloud or read back
 * from the stored preferences. Two devices are the same TV when their uuids are equal.
 */
public class DeviceData implements Parcelable, Comparable<DeviceData> {

    /**
     * Parcel finds this field by its name CREATOR, so it must stay public static.
     */
    public static final Parcelable.Creator CREATOR = new DeviceDataCreator();

    public String uuid;
    public String udn;
    public String name;
    public String deviceName;
    public String displayName;
    public boolean valid;
    public boolean online;
    public String address;
    public int index;
    public String host;
    public boolean showName;
    public String ip;
    public String ipAddress;
    public String deviceId;
    public String controlId;
    public String pushId;
    public String devId;
    public String devName;
    public String devUdn;
    public boolean isUpnp;
    public String hostId;
    public String upnpDeviceName;
    public String friendlyName;
    public boolean ipLinked;
    public String typeUuid;

    public DeviceData() {
    }

    /**
     * Must mirror writeToParcel field for field. A new field has to be added at the same place on
     * both sides.
     */
    DeviceData(Parcel in) {
        uuid = in.readString();
        udn = in.readString();
        name = in.readString();
        deviceName = in.readString();
        displayName = in.readString();
        address = in.readString();
        host = in.readString();
        ip = in.readString();
        ipAddress = in.readString();
        deviceId = in.readString();
        controlId = in.readString();
        pushId = in.readString();
        devId = in.readString();
        devName = in.readString();
        devUdn = in.readString();
        hostId = in.readString();
        upnpDeviceName = in.readString();
        friendlyName = in.readString();
        typeUuid = in.readString();
        index = in.readInt();
        // The array length must equal the written one, 5, because Parcel rejects a length
        // mismatch. A new flag therefore changes both sides.
        boolean[] flags = new boolean[5];
        in.readBooleanArray(flags);
        valid = flags[0];
        online = flags[1];
        showName = flags[2];
        isUpnp = flags[3];
        ipLinked = flags[4];
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uuid);
        out.writeString(udn);
        out.writeString(name);
        out.writeString(deviceName);
        out.writeString(displayName);
        out.writeString(address);
        out.writeString(host);
        out.writeString(ip);
        out.writeString(ipAddress);
        out.writeString(deviceId);
        out.writeString(controlId);
        out.writeString(pushId);
        out.writeString(devId);
        out.writeString(devName);
        out.writeString(devUdn);
        out.writeString(hostId);
        out.writeString(upnpDeviceName);
        out.writeString(friendlyName);
        out.writeString(typeUuid);
        out.writeInt(index);
        // The order here defines flags[0] to flags[4] on the reading side.
        out.writeBooleanArray(new boolean[] { valid, online, showName, isUpnp, ipLinked });
    }

    /**
     * A TV reached over UPnP by its udn (found by the search, typed in by IP, or read back from the
     * stored preferences): its name and ids also under the names that the senders, the finder list,
     * the stored-device keys and the TV's IP/port look-ups read. A TV typed in by IP is not valid
     * for the reconnect at start, whose search finds TVs by their uuid.
     */
    public DeviceData upnp() {
        // Falls back to deviceName, then friendlyName. For example, with name null and deviceName
        // "Living room", all of name, deviceName, displayName, devName and upnpDeviceName become
        // "Living room".
        if (name == null)
            name = deviceName != null ? deviceName : friendlyName;
        deviceName = displayName = devName = upnpDeviceName = name;
        // uuid and udn feed different aliases: devId takes the uuid, while devUdn, deviceId,
        // controlId and host all take the udn.
        devId = uuid;
        devUdn = deviceId = controlId = host = udn;
        isUpnp = showName = true;
        valid = !ipLinked;
        // Changes this object and returns it, so the call can be chained.
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** 0 when both name the same TV (same uuid). */
    @Override
    public int compareTo(DeviceData other) {
        // A null other sorts first, a null uuid sorts before any non-null one, and two null uuids
        // compare equal.
        if (other == null) {
            return 1;
        }
        if (uuid == null) {
            return other.uuid == null ? 0 : -1;
        }
        // Otherwise uses plain, case-sensitive String order.
        return other.uuid == null ? 1 : uuid.compareTo(other.uuid);
    }
}
