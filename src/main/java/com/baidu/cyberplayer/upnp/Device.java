/*
 * Wraps a parsed description: it keeps the location URL, the URLBase value and the device node.
 * The getters read child values of that node and give an empty string when a child is missing.
 * getService wraps the first matching serviceList entry in a Service view, and getURL resolves
 * that service's relative URLs.
 */
package com.baidu.cyberplayer.upnp;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * A device found on the network, from the description at its location URL.
 */
public class Device {
	public Device(String location, XmlNode description) {
		this.location = location;
		this.urlBase = description.getNodeValue("URLBase");
		this.node = description.getNode("device");
	}

	public String getFriendlyName() {
		return node.getNodeValue("friendlyName");
	}

	public String getUdn() {
		return node.getNodeValue("UDN");
	}

	public String getDeviceType() {
		return node.getNodeValue("deviceType");
	}

	public Service getService(String serviceType) {
		XmlNode list = node.getNode("serviceList");
		if (list != null) {
			for (XmlNode service : list.getNodes()) {
				// The first entry with that exact serviceType wins; each call builds a new view,
				// but views of one node share its user data.
				if (serviceType.equals(service.getNodeValue("serviceType")))
					return new Service(service);
			}
		}
		return null;
	}

	/**
	 * Resolves a URL of the description against URLBase, or the location when there is none.
	 */
	URL getURL(String path) throws MalformedURLException {
		// A relative path such as /ctl keeps the base's host and port; an absolute URL in path
		// replaces the base.
		return new URL(new URL(urlBase.length() == 0 ? location : urlBase), path);
	}

	private final String location;
	private final String urlBase;
	private final XmlNode node;
}
