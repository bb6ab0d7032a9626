/*
 * Stateless static helpers: the screen angle and distance between two points, a regular-expression
 * check of IPv4 text, and a clock-style duration string.
 */
package com.letv.media.util;

/**
 * Small geometry, address and time helpers.
 */
public class DeviceUtils {
	/**
	 * Four dot-separated parts, each 0 to 255 and written with one to three digits.
	 */
	private static final String IP_PATTERN = "^((25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)$";

	/**
	 * Direction from (x1, y1) to (x2, y2) in degrees, as Canvas.rotate takes it: 0 along +x, 90
	 * along +y (down on screen).
	 */
	public static float getAngle(float x1, float y1, float x2, float y2) {
		// atan2 gives a value in (-180, 180]. For example, (0, 0) to (0, 10) gives 90, and (0, 0)
		// to (-10, 0) gives 180.
		return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	/**
	 * True for a dotted IPv4 address such as "192.168.1.20"; false for anything else, null included.
	 */
	public static boolean isValidIp(String ip) {
		return ip != null && ip.matches(IP_PATTERN);
	}

	/**
	 * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
	 */
	public static String formatDuration(long ms) {
		long seconds = ms / 1000;
		long hours = seconds / 3600;
		if (hours > 0) {
			// 3725000 ms gives 3725 s, which is 1 hour, so the result is "1:02:05". Minutes wrap
			// at 60 here because hours are shown.
			return String.format("%d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60);
		}
		// Under an hour, e.g. 65000 ms gives "01:05". Fractions of a second are dropped.
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
