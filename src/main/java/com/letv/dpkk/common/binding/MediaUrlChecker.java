/*
 * Classifies URL strings with case-insensitive regular-expression tests. isVideoUrl looks for
 * video-service markers, and isMediaFileUrl looks for a known media file extension. Both uppercase
 * the input first and then call matchesPattern once per pattern, stopping at the first hit because
 * of the short-circuit ||. A null input yields false, and no state is kept between calls.
 */
package com.letv.dpkk.common.binding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Media url checker class.
 * 
 */
public class MediaUrlChecker {

    public static boolean isVideoUrl(String originUrl) {

        boolean isVideoUrl = false;

        if (originUrl != null) {

            // Every pattern is written in upper case, so uppercasing here is what makes the test
            // case-insensitive.
            String urlUpperCase = originUrl.toUpperCase();

            isVideoUrl = matchesPattern(urlUpperCase, "\\?VID=")
                    || matchesPattern(urlUpperCase, "/M3U8/")
                    || matchesPattern(urlUpperCase, "\\.TVSERVICE\\.")
                    || matchesPattern(urlUpperCase, "(.*)(VIDEO\\.PROC\\.SINA\\.CN)(.*)")
                    || matchesPattern(urlUpperCase, "\\.IT\\.");
        }

        return isVideoUrl;
    }

    /**
     * Compiles the pattern on every call and uses find(), so a match anywhere in input is enough;
     * the "(.*)" wrappers in one pattern do not change the outcome.
     */
    public static boolean matchesPattern(String input, String pattern) {
        Pattern pt = Pattern.compile(pattern);
        Matcher mc = pt.matcher(input);
        return mc.find();
    }

    /**
     * The parameter is uppercased inside, so callers may pass any case. Each extension needs a dot
     * before it and a non-word character or the end of the string after it: "a.mkv?x=1" matches
     * through ".MKV?", while "a.mkvx" does not. The last pattern has no leading dot.
     */
    public static boolean isMediaFileUrl(String urlUpperCase) {

        boolean isMediaFileUrl = false;

        if (urlUpperCase != null) {

            urlUpperCase = urlUpperCase.toUpperCase();
            isMediaFileUrl = matchesPattern(urlUpperCase, "\\.TS(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.MTS(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.M2TS(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.M2T(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.M1V(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.M2V(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.M2P(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.TRP(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.TP(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.PS(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.AVI(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.MKV(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.MKA(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.RM(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.RV(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.RMVB(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.FLV(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.F4V(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.SWF(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.DAT(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.VOB(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.H264(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.DIVX(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.3G2(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.ISO(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.M3U8(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.MPG(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.MPEG(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.MOV(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.M4V(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.M4A(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.APE(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.VID(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.FLAC(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.WEBM(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.WMV(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.WMA(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.ASF(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "\\.ASF(?:\\W|$)")
                    || matchesPattern(urlUpperCase, "MP4(?:\\W|$)");
        }

        return isMediaFileUrl;
    }
}
