/*
 * Public string fields only, with no parsing here. Even date, duration and size are kept as text,
 * so callers convert them. Every field is null until the parser sets it.
 */
package com.letv.smartcontrol.module.entity;

/**
 * One entry of a channel's video list (JsonParseUtil.parseVideoEntries); ChannelCatalog files it
 * under its category.
 */
public class VideoEntry {
    /** The entry's play parameters as JSON text; aid, src, pushFlag and url are read from it. */
    public String paramValue;
    public String aid;
    public String src;
    public String pushFlag;
    public String url;
    public String tvType;
    public String detailType;

    public String category;
    public String typeId;
    public String title;
    public String description;
    public String artist;
    public String coverUrl;
    public String date;
    public String duration;
    public String size;
}
