/*
 * Serializable description of one media file and its playback state. The index, lastPosition,
 * audioTrackIndex and subtitleIndex fields start at -1 and keep that value until set.
 */
package com.letv.smartcontrol.module.entity;

import java.io.Serializable;
import java.util.List;

public class MediaItem implements Serializable {
    /**
     * A fixed serialVersionUID keeps stored or sent instances readable after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;
    public static String KEY_PATH = "path";
    public static String KEY_POSITION = "position";
    public static String KEY_ID = "id";
    public static String KEY_FILENAME = "filename";
    public static String KEY_DATE = "date";
    public static String KEY_DURATION = "duration";
    public static String KEY_SUBTITLE = "subtitle";
    public static String KEY_AUDIO_TRACK = "audioTrack";
    public static String KEY_MIME_TYPE = "mimeType";

    public int index = -1;
    public String uri;
    public String name;
    public long lastPosition = -1L;
    public String directory;
    public long sizeBytes;
    public int audioTrackIndex = -1;
    public List<MediaTrackInfo> subtitles;
    public int subtitleIndex = -1;
    public String codec = "";

}
