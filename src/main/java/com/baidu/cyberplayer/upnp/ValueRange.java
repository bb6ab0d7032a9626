/*
 * Holds the given node; it has no other state or behavior.
 */
package com.baidu.cyberplayer.upnp;

/**
 * The allowedValueRange node of a state variable.
 */
public class ValueRange {
	public ValueRange(XmlNode node) {
		this.node = node;
	}

	private final XmlNode node;
}
