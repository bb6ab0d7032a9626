/*
 * Holds the fields of one control message and turns them into JSON text.
 */
package com.letv.smartcontrol.module.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ControlMessage {

	public String fromId;
	public String toId;
	public String sequence;
	public String action;
	public String command;
	public String value;
	public String payload = "";

	/**
	 * Uses the short keys seq, act, fromid, toid, cmd and value, and leaves payload out. A null
	 * field is dropped by JSONObject.put, and a JSONException gives an empty string.
	 */
	public String toJson() {
		JSONObject param = new JSONObject();
		String json = "";
		try {
			param.put("seq", sequence);
			param.put("act", action);
			param.put("fromid", fromId);
			param.put("toid", toId);
			param.put("cmd", command);
			param.put("value", value);
			json = param.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

}
