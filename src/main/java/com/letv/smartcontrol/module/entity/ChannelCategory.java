/*
 * Stores one category's videos as parallel string lists, one list per field, with public fields
 * that ChannelCatalog reads and writes directly.
 */
package com.letv.smartcontrol.module.entity;

import java.util.ArrayList;
import java.util.List;

/** 单个频道的视频对象列表. */
public class ChannelCategory {
    public String name;
    /**
     * Counts items appended by ChannelCatalog.addItem; it matches the sizes of the lists that
     * method fills, but any caller can change the fields directly.
     */
    public int itemCount = 0;

    public List<String> coverUrls = new ArrayList<String>();
    public List<String> artists = new ArrayList<String>();
    public List<String> descriptions = new ArrayList<String>();
    public List<String> titles = new ArrayList<String>();
    /**
     * Not filled by ChannelCatalog.addItem.
     */
    public List<String> tags = new ArrayList<String>();
    public List<String> tagIds = new ArrayList<String>();
    public List<String> tagNames = new ArrayList<String>();
    public List<String> dates = new ArrayList<String>();
    public List<String> durations = new ArrayList<String>();
    public List<String> sizes = new ArrayList<String>();

    public ChannelCategory(String categoryName) {
        this.name = categoryName;
    }

    public List<String> getCoverUrls() {
        return coverUrls;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }

    public List<String> getTitles() {
        return titles;
    }

    public List<String> getTags() {
        return tags;
    }
}
