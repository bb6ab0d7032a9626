/*
 * Keeps process-wide static state for app installs: a shared list of software entries, a set of
 * package names marked pending, and listeners that notifyListeners calls with each installed
 * entry. Nothing here is synchronized.
 */
package com.letv.dpkk.module.entity.app;

import com.letv.dpkk.module.tvapp.InstallListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppRegistry {

	public static List<TvAppSoftware> softwareList = new ArrayList<TvAppSoftware>();

	public static boolean isListEmpty() {
		// A null list counts as empty, because the public field can be reassigned to null.
		return softwareList == null || softwareList.size() == 0;
	}

	public static Set<String> pendingPackages = new HashSet<String>();

	public static boolean isPending(String packageName) {
		return pendingPackages.contains(packageName);
	}

	public static boolean addPending(String packageName) {
		// Returns false when the name is already pending, so callers can detect a duplicate
		// request.
		return pendingPackages.add(packageName);
	}

	public static boolean removePending(String packageName) {
		return pendingPackages.remove(packageName);
	}

	public static int counter = 0;

	private static Set<InstallListener> listeners = new HashSet<InstallListener>();

	public static void addListener(InstallListener listener) {
		listeners.add(listener);
	}

	public static void removeListener(InstallListener listener) {
		listeners.remove(listener);
	}

	public static void notifyListeners(TvAppSoftware software ) {
		for (InstallListener listener : listeners) {
		    listener.onInstalled(software );
		}
	}

}
