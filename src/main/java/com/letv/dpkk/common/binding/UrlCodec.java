/*
 * Encodes and decodes URL strings with URLEncoder and URLDecoder in UTF-8. For URLs handled as
 * host plus path, the text up to the first '/' found from offset 10 is kept unchanged. Each
 * non-empty path segment is coded on its own and rejoined with a single '/', so repeated and
 * trailing slashes disappear. encodeUrl also has a non-http branch that escapes only non-ASCII
 * characters, and the decode methods return null when no path separator is found.
 */
package com.letv.dpkk.common.binding;

import com.letv.media.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Codec Utility.
 * 
 */
public class UrlCodec {

    /**
     * Tag passed to LogUtil by decodeUrl.
     */
    private static final String logTag = "SwitchUtf8String";

    /**
     * Input must be non-null. URLs starting with "http:" go through the segment path; all others
     * keep every ASCII character and percent-encode each char above U+007F on its own.
     */
    public String encodeUrl(String url) throws UnsupportedEncodingException {

        if (!url.startsWith("http:")) {

            StringBuffer sb = new StringBuffer();

            int length = url.length();

            for (int i = 0; i < length; i++) {
                char c = url.charAt(i);

                // Example: "aé" keeps "a" and appends "%C3%A9", the UTF-8 escape of the accented
                // letter.
                if (c > '\u007f') {
                    sb.append(URLEncoder.encode(String.valueOf(c), "utf-8"));

                } else {
                    sb.append(c);
                }
            }

            return sb.toString();

        } else {
            // the path separator is searched from this offset on
            int hostStart = 10;
            String temp = url.substring(hostStart);
            int fullPos = temp.indexOf("/");

            String encodeUrl = "";
            String header = "";

            if (fullPos != -1) {

                header = url.substring(0, fullPos + hostStart);

            } else {
                // Without any path the URL is returned as given.
                return url;
            }

            temp = temp.substring(fullPos);

            String[] path = temp.split("/");

            encodeUrl = header;

            for (String element : path) {

                if (element.length() > 0) {

                    encodeUrl = encodeUrl + "/" + URLEncoder.encode(element, "utf-8");
                }
            }

            return encodeUrl;
        }
    }

    /**
     * Works like the http branch of encodeUrl but is applied whatever the scheme; the same
     * 10-character offset decides where the host ends.
     */
    public String encodeUrlSegments(String url) throws UnsupportedEncodingException {

        // the path separator is searched from this offset on
        int hostStart = 10;
        String temp = url.substring(hostStart);
        int fullPos = temp.indexOf("/");

        String encodeUrl = "";
        String header = "";

        if (fullPos != -1) {

            header = url.substring(0, fullPos + hostStart);

        } else {
            return url;
        }

        temp = temp.substring(fullPos);

        String[] path = temp.split("/");

        encodeUrl = header;

        for (String element : path) {

            if (element.length() > 0) {

                encodeUrl = encodeUrl + "/" + URLEncoder.encode(element, "utf-8");
            }
        }

        return encodeUrl;
    }

    public String decodeUrl(String url) {

        String decodeUrl = null;

        LogUtil.debugWithTag(logTag, "decode url:" + url);

        // Non-http URLs skip this block and return null.
        if (url.startsWith("http:")) {
            // the path separator is searched from this offset on
            int hostStart = 10;
            String temp = url.substring(hostStart);
            int fullPos = temp.indexOf("/");

            if (fullPos != -1) {

                decodeUrl = url.substring(0, fullPos + hostStart);

            } else {
                return decodeUrl;
            }

            temp = temp.substring(fullPos);

            String[] path = temp.split("/");

            for (String element : path) {

                if (element.length() > 0) {
                    try {
                        // An encoding failure is only printed and that segment is left out; a
                        // malformed '%' escape throws IllegalArgumentException out of this method.
                        decodeUrl = decodeUrl + "/" + URLDecoder.decode(element, "utf-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
            }
        }

        return decodeUrl;
    }

    /**
     * Decodes path segments for any scheme; unlike decodeUrl it writes no log line.
     */
    public String decodeUrlSegments(String url) {
        // the path separator is searched from this offset on
        int hostStart = 10;
        String temp = url.substring(hostStart);
        int fullPos = temp.indexOf("/");

        String decodeUrl = null;

        if (fullPos != -1) {

            decodeUrl = url.substring(0, fullPos + hostStart);

        } else {
            return decodeUrl;
        }

        temp = temp.substring(fullPos);

        String[] path = temp.split("/");

        for (String element : path) {

            if (element.length() > 0) {
                try {
                    decodeUrl = decodeUrl + "/" + URLDecoder.decode(element, "utf-8");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }

        return decodeUrl;
    }
}
