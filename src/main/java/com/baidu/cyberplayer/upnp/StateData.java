/*
 * Holds a variable's current value, which starts empty, together with its node and the
 * EventListener that answers queries; the setters make no checks.
 */
package com.baidu.cyberplayer.upnp;

/**
 * The run-time part of a state variable, kept as its node's user data.
 */
public class StateData {
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setNode(XmlNode node) {
		this.node = node;
	}

	public EventListener getEventListener() {
		return eventListener;
	}

	public void setEventListener(EventListener eventListener) {
		this.eventListener = eventListener;
	}

	private String value = "";
	private XmlNode node;
	private EventListener eventListener;
}
