/*
 * STAND-IN for Baidu's analytics reporter: it sends nothing and records each report it was given.
 */
package com.baidu.cyberplayer.upnp;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class StatReporter {
	static final List<String> reports = new CopyOnWriteArrayList<String>();

	public static void report(Context context, JSONObject report) {
		reports.add(report.toString());
	}
}
