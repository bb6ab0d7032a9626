/*
 * Describes one media track (id, confidence score, title, codec, language, path, embedded flag)
 * through public fields with non-null string defaults; toString prints one field per line.
 */
package com.letv.smartcontrol.module.entity;

import java.io.Serializable;

public class MediaTrackInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Bounds for the confidence field, which starts at MIN_CONFIDENCE.
     */
    public static final int MIN_CONFIDENCE = 0;
    public static final int MID_CONFIDENCE = 50;
    public static final int MAX_CONFIDENCE = 100;

    /**
     * Stays -1 until a track id is assigned.
     */
    public int trackId = -1;
    public int confidence = 0;
    public String title = "";
    public String codecType = "";
    public String language = "";
    public String path = "";
    public boolean embedded = false;

    public MediaTrackInfo() {
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("trackId:" + trackId).append("\n");
        sb.append("confidence:" + confidence).append("\n");
        sb.append("title:" + title).append("\n");
        sb.append("codecType:" + codecType).append("\n");
        sb.append("language:" + language).append("\n");
        sb.append("path:" + path).append("\n");
        sb.append("embedded:" + embedded);
        return sb.toString();
    }

}
