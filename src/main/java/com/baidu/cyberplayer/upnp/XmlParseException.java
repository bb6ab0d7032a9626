/*
 * Wraps any failure from XmlParser.parse as one checked exception type.
 */
package com.baidu.cyberplayer.upnp;

public class XmlParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public XmlParseException(Throwable cause) {
		super(cause);
	}
}
