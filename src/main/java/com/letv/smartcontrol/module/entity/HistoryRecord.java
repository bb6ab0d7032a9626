/*
 * Records one played video: title, cover, path and URL, film name, tag, source, the time playback
 * ended and the position reached. compareTo orders records by that end timestamp.
 */
package com.letv.smartcontrol.module.entity;

import java.io.Serializable;

/**
 * 播放记录信息类.
 */
public class HistoryRecord implements Serializable, Comparable {
    private String title; // 视频标题
    private String coverUrl; // 封面地址
    private String path; // 视频路径
    private String url; // 视频地址
    private String name; // 影片名称
    private String tag;
    private String source; // 影片来源
    private long timestamp; // 播放结束时时间截
    private int position; // 影片播放位置

    public HistoryRecord(String title, String coverUrl, String path, String url, String name,
            String tag, String source, long timestamp, int position) {
        this.title = title;
        this.coverUrl = coverUrl;
        this.path = path;
        this.url = url;
        this.name = name;
        this.tag = tag;
        this.source = source;
        this.timestamp = timestamp;
        this.position = position;
    }

    /**
     * Leaves every field null or 0 for the setters to fill.
     */
    public HistoryRecord() {
    }

    public String getName() {
        return name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Orders by timestamp ascending, so sorting puts the oldest playback first; for example 100
     * against 200 gives -1, and equal values give 0. Comparing instead of subtracting avoids the
     * overflow of narrowing a long difference to int. An argument that is not a HistoryRecord
     * throws ClassCastException, and null throws NullPointerException.
     */
    @Override
    public int compareTo(Object another) {
        HistoryRecord arg = (HistoryRecord) another;
        return timestamp < arg.timestamp ? -1 : timestamp == arg.timestamp ? 0 : 1;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getPosition() {
        return position;
    }
}
