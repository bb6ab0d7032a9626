package com.letv.dpkk.common.binding;

/**
 * Text Escaper class.
 * 
 */
public class TextEscaper {

	/**
	 * Escape the last segment '+'.
	 * 
	 * @param url
	 *            url
	 * @return url
	 */
	public static String escapeLastSegmentPlus(String url) {

		// Only the text after the last '/' changes: "a+b/c+d" becomes "a+b/c%2Bd". With no '/',
		// url is returned as given; a null url throws.
		int lastSlashIndex = url.lastIndexOf("/");

		if (lastSlashIndex != -1) {

			String lastSegment = url.substring(lastSlashIndex + 1, url.length());

			lastSegment = replaceAll(lastSegment, "+", "%2B");

			url = url.substring(0, lastSlashIndex) + "/" + lastSegment;
		}

		return url;
	}

	/**
	 * Replace all.
	 * 
	 * @param orgString
	 *            origin String
	 * @param oldstr
	 *            replaced String
	 * @param newstr
	 *            string for replacement
	 * @return replaced string
	 */
	public static String replaceAll(String orgString, String oldstr, String newstr) {
		// This is literal, non-regex replacement, unlike String.replaceAll. oldstr must be
		// non-empty: indexOf("") is always 0, nothing is consumed, and the loop never ends.
		if (orgString == null) {
			return null;
		}
		if (orgString.indexOf(oldstr) < 0) {
			return orgString;
		}
		String result = "";
		while (orgString.indexOf(oldstr) >= 0) {
			result += orgString.substring(0, orgString.indexOf(oldstr)) + newstr;
			orgString = orgString.substring(orgString.indexOf(oldstr) + oldstr.length());
		}
		result += orgString;
		return result;
	}

	/**
	 * escape text processing.
	 * 
	 * @param text
	 *            text
	 * @return text
	 */
	public static String escapeText(String text) {

		if (text == null) {
			return "";
		}

		// '&' must go first. Otherwise the '&' of entities added later would be escaped again,
		// turning "<" into "&amp;lt;".
		text = replaceAll(text, "&", "&amp;");

		text = replaceAll(text, "<", "&lt;");

		text = replaceAll(text, ">", "&gt;");

		text = replaceAll(text, "'", "&apos;");

		text = replaceAll(text, "\"", "&quot;");

		// Spaces and '+' get URL escapes rather than entities, so "a b+c" becomes "a%20b%2Bc". '+'
		// runs last, after every step that might add one.
		text = replaceAll(text, " ", "%20");

		text = replaceAll(text, "+", "%2B");

		return text;

	}
}
