/*
 * Fills a MouseMessage with action "mouse", command "mouse_move" and the move amounts as a
 * TouchPoint. No other message kind is built here.
 */
package com.letv.media.util;

import com.letv.smartcontrol.module.entity.MouseMessage;
import com.letv.smartcontrol.module.entity.TouchPoint;

/**
 * Builds the mouse messages that ThreeScreenSendUtils.sendMouseData sends.
 */
public class EventFactory {
	/**
	 * A relative move of the TV's pointer by (dx, dy), under the sequence number id. The
	 * coordinates are kept as decimal strings, as TouchPoint holds them.
	 */
	public static MouseMessage createMouseMoveEvent(String id, int dx, int dy) {
		TouchPoint position = new TouchPoint();
		// dx and dy go in as text, e.g. -12 becomes "-12".
		position.setPosX(String.valueOf(dx));
		position.setPosY(String.valueOf(dy));
		MouseMessage message = new MouseMessage();
		message.sequence = id;
		message.action = "mouse";
		message.command = "mouse_move";
		message.position = position;
		return message;
	}
}
