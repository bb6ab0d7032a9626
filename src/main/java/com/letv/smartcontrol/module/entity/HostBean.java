/*
 * Describes one network host, including its addresses, vendor and OS names, and open and closed
 * port lists with their services, and moves it across a Parcel. writeToParcel and readFromParcel
 * must keep the same field order, because parcel values are read back by position, not by name.
 * The string constants name intent actions and extras under one shared prefix.
 */
package com.letv.smartcontrol.module.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class HostBean implements Parcelable {
    public static final String ACTION_BASE = "com.letv.dmp";
    public static final String ACTION_EXTRA = "com.letv.dmp.extra";
    public static final String EXTRA_TIMEOUT = "com.letv.dmp.network.extra_timeout";
    public static final String EXTRA_HOST = "com.letv.dmp.extra_host";
    public static final String EXTRA_HOSTNAME = "com.letv.dmp.extra_hostname";
    public static final String EXTRA_PORTS_OPEN = "com.letv.dmp.extra_ports_o";
    public static final String EXTRA_PORTS_CLOSED = "com.letv.dmp.extra_ports_c";
    public static final String EXTRA_SERVICES = "com.letv.dmp.extra_services";
    public static final String EXTRA_BANNERS = "com.letv.dmp.extra_banners";
    public static final String EXTRA_POSITION = "com.letv.dmp.extra_position";
    
    // host types
    public static final int TYPE_DEFAULT = 0; 
    public static final int TYPE_ALTERNATE = 1;

    /**
     * New hosts start as TYPE_ALTERNATE, not TYPE_DEFAULT.
     */
    public int hostType = TYPE_ALTERNATE;
    public int protocol = 1;

    public int openPortCount = 0;
    public int closedPortCount = 0;

    // Network specific details
    public String hostname = null;
    public String ipAddress = null;
    public String macAddress = null;
    public String vendor = "Unknown";
    public String os = "Unknown";

    // Port services <port number, service name>
    public HashMap<Integer, String> openPortServices = null;
    public HashMap<Integer, String> closedPortServices = null;

    public ArrayList<Integer> openPortList = null;
    public ArrayList<Integer> closedPortList = null;
    
    /**
     * Restores every field in the order writeToParcel wrote them.
     */
    public HostBean(Parcel in) {
    	readFromParcel(in);
    }

	public HostBean() {
	}

	/**
	 * HostBeanCreator is the object Android uses to rebuild instances from a parcel.
	 */
	public static final Creator CREATOR = new HostBeanCreator();
    
    private void readFromParcel(Parcel in) {
		hostType = in.readInt();
		protocol = in.readInt();
		hostname = in.readString();
		ipAddress = in.readString();
		macAddress = in.readString();
		vendor = in.readString();
		os = in.readString();
		// The counts are read closed-first to match the write order, not the order in which they
		// are declared.
		closedPortCount = in.readInt();
		openPortCount = in.readInt();
		// A null class loader makes Parcel use its default one, which covers the Integer keys and
		// String values that writeMap stores.
		openPortServices = in.readHashMap(null);
		closedPortServices = in.readHashMap(null);
		// Returns a new list, or null if a null list was written.
		openPortList = in.readArrayList(Integer.class.getClassLoader());
		closedPortList = in.readArrayList(Integer.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any change to the order or type of a write here needs the same change in readFromParcel.
		dest.writeInt(hostType);
		dest.writeInt(protocol);
		dest.writeString(hostname);
		dest.writeString(ipAddress);
		dest.writeString(macAddress);
		dest.writeString(vendor);
		dest.writeString(os);
		dest.writeInt(closedPortCount);
		dest.writeInt(openPortCount);
		dest.writeMap(openPortServices);
		dest.writeMap(closedPortServices);
		dest.writeList(openPortList);
		dest.writeList(closedPortList);
	}
}
