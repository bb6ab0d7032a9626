/*
 * Subclasses expose their underlying XmlNode; no state lives here.
 */
package com.baidu.cyberplayer.upnp;

/**
 * A view over one node of a description; the node holds the data.
 */
public abstract class BaseNode {
	public abstract XmlNode getNode();
}
