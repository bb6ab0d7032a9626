/*
 * A mutable element tree that XmlParser builds and that Device, Service and the control point
 * read. Children stay in document order, lookups by exact local name return the first match, and a
 * user-data slot carries run-time state such as Service's map.
 */
package com.baidu.cyberplayer.upnp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One XML element: local name, text value, attributes and child elements.
 */
public class XmlNode {
	public XmlNode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	String getValue() {
		return value;
	}

	void setValue(String value) {
		this.value = value;
	}

	List<XmlNode> getNodes() {
		return nodes;
	}

	void addNode(XmlNode node) {
		nodes.add(node);
	}

	/**
	 * The first child of that name, or null.
	 */
	public XmlNode getNode(String name) {
		for (XmlNode node : nodes) {
			if (node.getName().equals(name))
				return node;
		}
		return null;
	}

	/**
	 * The value of the first child of that name; an empty string when there is none.
	 */
	public String getNodeValue(String name) {
		XmlNode node = getNode(name);
		// A missing child gives an empty string, so callers need no null checks.
		return (node == null) ? "" : node.getValue();
	}

	public void setNode(String name, String value) {
		XmlNode node = getNode(name);
		if (node == null) {
			// Creates the child when it is absent; otherwise the first match is updated.
			node = new XmlNode(name);
			addNode(node);
		}
		node.setValue(value);
	}

	public String getAttributeValue(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData = userData;
	}

	private final String name;
	/**
	 * Starts empty rather than null, and XmlParser sets it at each end tag.
	 */
	private String value = "";
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();
	private final List<XmlNode> nodes = new ArrayList<XmlNode>();
	private Object userData;
}
