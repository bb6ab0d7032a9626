package com.letv.media.util;

public class SubtitleUtils {

    public static final String[] SUBTITLE_EXTENSIONS = {
            ".ssa", ".ass",
            ".srt"
    };
    public static final Object[][] SUBTITLE_EXTENSION_WEIGHTS = {
            {".srt", 20},
            {".lrc", 20},
            {".ssa", 15},
            {".ass", 15},
            {".smi", 10},
            {".sami", 10},
            {".txt", 5},
            {".sub", 1}
    };
    /**
     * The empty suffix entry gives weight to a name with no language suffix.
     */
    public static final Object[][] LANGUAGE_SUFFIX_WEIGHTS = {
            // simplified chinese
            {".chs", 20},
            {".ch",  15},
            // traditional chinese
            {".cht", 10},
            // english
            {".eng",  5},
            // no suffix
            {"",     10},
    };

    /**
     * Remove the last extension from a string
     *
     * @return the string without extension or an empty string if there is no extension
     */
    public static String stripExtension(String filename) {
        // Only the last dot counts: "a.chs.srt" gives "a.chs", while "name" and ".srt" both give
        // "".
        final int index = filename.lastIndexOf('.');
        if (index <= -1 || index >= filename.length()) {
            return "";
        } else {
            return filename.substring(0, index);
        }
    }
}
