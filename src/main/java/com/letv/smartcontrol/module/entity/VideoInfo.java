/*
 * A field holder only. All values, duration and pushFlag included, are strings, and each is null
 * when the parsed reply lacks it.
 */
package com.letv.smartcontrol.module.entity;

/**
 * One video of an album as JsonParseUtil.parseVideoInfo reads it: the album's people, category,
 * poster and text, and the play data of the album's first playable video.
 */
public class VideoInfo {
    public String starring;
    public String name;
    public String director;
    public String category;
    public String subCategory;
    /** The 300*400 poster. */
    public String imageUrl;
    public String description;
    public String playStreams;
    public String url;
    public String vid;
    public String duration;
    public String pushFlag;
}
