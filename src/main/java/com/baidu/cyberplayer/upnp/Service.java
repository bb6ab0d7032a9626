/*
 * Reads the control and event URLs from a service node and keeps run-time state in a string map
 * stored as the node's user data: SID on both sides, plus CALLBACK and SEQ for sending events.
 * notifyChange turns one state-variable change into a GENA NOTIFY sent through
 * DlnaControlPoint.http.
 */
package com.baidu.cyberplayer.upnp;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * A view over a service node of a description. What a service holds at run time (the subscription
 * id on the control point side; subscriber and event key on the device side) is kept in the
 * node's user data, so every view of one node shares it.
 */
public class Service {
	public Service(XmlNode node) {
		this.node = node;
	}

	String getControlURL() {
		return node.getNodeValue("controlURL");
	}

	String getEventSubURL() {
		return node.getNodeValue("eventSubURL");
	}

	public String getSid() {
		return state().get("SID");
	}

	void setSid(String sid) {
		state().put("SID", sid);
	}

	/**
	 * Sends a GENA NOTIFY with the variable's new value to the subscriber, if there is one.
	 */
	public void notifyChange(StateVariable var) {
		Map<String, String> state = state();
		String callback = state.get("CALLBACK");
		// Without a subscriber nothing is sent, and SEQ does not advance.
		if (callback == null)
			return;
		// SEQ starts at 0 and is sent before the increment: the first NOTIFY carries 0, the next
		// one 1.
		long seq = state.containsKey("SEQ") ? Long.parseLong(state.get("SEQ")) : 0L;
		state.put("SEQ", Long.toString(seq + 1));
		String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<e:propertyset xmlns:e=\"urn:schemas-upnp-org:event-1-0\"><e:property><" + var.getName() + ">"
				+ DlnaControlPoint.escape(var.getValue()) + "</" + var.getName() + "></e:property></e:propertyset>";
		try {
			// A subscriber that cannot be reached is only printed, and SEQ has already advanced.
			DlnaControlPoint.http("NOTIFY", new URL(callback), "CONTENT-TYPE: text/xml; charset=\"utf-8\"\r\nNT: upnp:event\r\n"
					+ "NTS: upnp:propchange\r\nSID: " + getSid() + "\r\nSEQ: " + seq + "\r\n", body);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	private Map<String, String> state() {
		// The map is created on first use and stored back, so later Service views of the same node
		// find it.
		Object data = node.getUserData();
		if (data == null) {
			data = new HashMap<String, String>();
			node.setUserData(data);
		}
		return (Map<String, String>) data;
	}

	private final XmlNode node;
}
