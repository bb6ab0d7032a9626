/*
 * Base type of the device-side handlers; post wraps a Response's SOAP envelope in a complete HTTP
 * reply.
 */
package com.baidu.cyberplayer.upnp;

import java.nio.charset.StandardCharsets;

/**
 * Handles one kind of request that UpnpServer receives; the common type of its handlers.
 */
public abstract class RequestHandler {
	/**
	 * Puts a response into the HTTP message that answers the request.
	 */
	public String post(Response response) {
		String envelope = response.getEnvelope();
		// CONTENT-LENGTH counts UTF-8 bytes, not chars, so non-ASCII values still match the body
		// length.
		return "HTTP/1.1 " + response.getStatus() + "\r\nCONTENT-TYPE: text/xml; charset=\"utf-8\"\r\nCONTENT-LENGTH: "
				+ envelope.getBytes(StandardCharsets.UTF_8).length + "\r\nEXT:\r\n\r\n" + envelope;
	}
}
