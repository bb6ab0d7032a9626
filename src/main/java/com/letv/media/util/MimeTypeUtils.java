/*
 * Looks up a MIME type in the platform MimeTypeMap after lowercasing the extension, so "JPG" and
 * "jpg" match alike.
 */
package com.letv.media.util;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * The MIME type that the phone knows for a file extension, or null.
 */
public class MimeTypeUtils {
	public static String getMimeType(String extension) {
		// Locale.ROOT keeps the lowercasing independent of the device language. A null extension
		// throws here.
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
	}
}
