/*
 * Wraps a text payload and a protocol number as JSON and appends DELIMITER; RemoteVoiceClient
 * sends audio this way and splits incoming text on the same character.
 */
package com.letv.connect;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * The voice link's framing: each message is a JSON object {"protocal":"<n>","data":...} followed by
 * '#'.
 */
public class ProtocolCodec {
	public static final char DELIMITER = '#';

	public static byte[] encode(String data, int protocol) {
		JSONObject message = new JSONObject();
		try {
			// The number goes in as a string: 1 becomes "1".
			message.put("protocal", String.valueOf(protocol));
			message.put("data", data);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return (message.toString() + DELIMITER).getBytes(Charset.forName("utf8"));
	}
}
