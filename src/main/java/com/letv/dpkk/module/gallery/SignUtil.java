/*
 * Builds an HMAC-SHA1 request signature and returns it as lowercase hex. sign joins the method,
 * contentMd5, an MD5 hex of the body, the date and a sorted query string with newlines, then keys
 * the MAC with the given key. join and toHex are its helpers.
 */
package com.letv.dpkk.module.gallery;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.letv.media.util.LogUtil;

public class SignUtil {
	private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

	protected static String join(Iterable<String> pieces, String separator) {
		StringBuilder buffer = new StringBuilder();
		boolean isFirst = true;
		for (String piece : pieces) {
			if (isFirst) {
				isFirst = false;
			} else {
				buffer.append(separator);
			}
			buffer.append(piece);
		}
		return buffer.toString();
	}

	public static String sign(String key, String method, String contentMd5,
			byte[] body, String date, Map<String, String[]> qs) {
		try {
			String bodyHash = "";
			// A null or empty body yields an empty hash line rather than the digest of zero bytes.
			if ((body != null) && (body.length != 0)) {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				digest.update(body);
				bodyHash = toHex(digest.digest());
			}

			String query = "";
			if (qs != null) {
				// The TreeSet sorts name=value pairs lexically and drops exact duplicates, so
				// {b:[2], a:[1,1]} gives a=1&b=2.
				SortedSet<String> parameters = new TreeSet<String>();
				for (String name : qs.keySet())
					for (String value : qs.get(name)) {
						parameters.add(name + "=" + value);
					}
				query = join(parameters, "&");
			}

			StringBuilder stringToSign = new StringBuilder();
			// A null contentMd5 or date is appended as the text null.
			stringToSign.append(method).append("\n").append(contentMd5)
					.append("\n").append(bodyHash).append("\n").append(date)
					.append("\n").append(query);
			LogUtil.debugWithTag("stringToSign", stringToSign.toString());
			SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(),
					"HmacSHA1");
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(signingKey);
			return toHex(mac.doFinal(stringToSign.toString().getBytes()));
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		}
		// Reached only when the algorithm or key is rejected; callers then get an empty string
		// instead of an exception.
		return "";
	}

	protected static String toHex(byte[] bytes) {
		StringBuilder encoded = new StringBuilder(2 * bytes.length);

		for (int i = 0; i < bytes.length; i++) {
			// Emits the upper nibble and then the lower one, so byte 0x3A gives '3' then 'a'.
			encoded.append(HEX_DIGITS[((bytes[i] & 0xF0) >>> 4)]);
			encoded.append(HEX_DIGITS[(bytes[i] & 0xF)]);
		}

		return encoded.toString();
	}
}
