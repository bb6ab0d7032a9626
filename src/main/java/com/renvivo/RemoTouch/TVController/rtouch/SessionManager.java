/*
 * Keeps three parallel lists, address, info and state, that share one index, so entry i is
 * addresses[i], infos[i] and states[i]; SearchDialog reads them by that index.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import com.letv.dpkk.R;

import android.os.Handler;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The mirroring servers that searches found, one entry per address, and the server chosen. The
 * chosen address is written to the address file, which loadServerAddress reads at the next start.
 */
public class SessionManager {
	final RtouchActivity activity;
	final Handler handler;
	private final ArrayList<String> addresses = new ArrayList<String>();
	private final ArrayList<String> infos = new ArrayList<String>();
	private final ArrayList<Integer> states = new ArrayList<Integer>();
	String serverAddress = null;

	public SessionManager(RtouchActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void setServerAddress(String serverAddress) {
		// The field is set before the write, so the chosen server holds for this run even if the
		// file cannot be written; FileWriter replaces the file, leaving one address and a newline.
		this.serverAddress = serverAddress;
		String path = activity.getString(R.string.storage_base) + activity.getString(R.string.address_file);
		try {
			FileWriter writer = new FileWriter(path);
			writer.write(serverAddress + "\n");
			writer.close();
		} catch (IOException e) {
			Log.d("SessionManager", "address not kept: " + e);
		}
	}

	/**
	 * record is "title/address/info" as DiscoveryThread posts it; a server that answers again
	 * updates its entry.
	 */
	public void addDevice(int state, String record) {
		String[] fields = record.split("/");
		int index = addresses.indexOf(fields[1]);
		if (index < 0) {
			addresses.add(fields[1]);
			infos.add(fields[2]);
			states.add(state);
		} else {
			infos.set(index, fields[2]);
			states.set(index, state);
		}
	}

	public int getDeviceCount() {
		return addresses.size();
	}

	public String getDeviceAddress(int index) {
		return addresses.get(index);
	}

	public String getDeviceInfo(int index) {
		return infos.get(index);
	}

	public int getDeviceState(int index) {
		return states.get(index);
	}
}
