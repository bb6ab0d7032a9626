/*
 * Groups video entries by their category string. addItem looks up or creates a ChannelCategory in
 * the categories map and appends each of the item's fields to that category's parallel lists, so
 * index i in every list describes the same item. The named category fields are built with display
 * names, but addItem reads and writes only the map.
 */
package com.letv.smartcontrol.module.entity;

import java.util.HashMap;

public class ChannelCatalog {
    public final HashMap<String, ChannelCategory> categories = new HashMap<String, ChannelCategory>();

    public ChannelCategory documentary = new ChannelCategory("纪录片");
    public ChannelCategory entertainment = new ChannelCategory("娱乐");

    public ChannelCategory letvProduction = new ChannelCategory("乐视出品");
    public ChannelCategory cinema3d = new ChannelCategory("3D影院");
    public ChannelCategory movie = new ChannelCategory("电影");
    public ChannelCategory tvSeries = new ChannelCategory("电视剧");
    public ChannelCategory anime = new ChannelCategory("动漫");

    public ChannelCategory letvMaking = new ChannelCategory("乐视制造");
    public ChannelCategory variety = new ChannelCategory("综艺");
    public ChannelCategory music = new ChannelCategory("音乐");
    public ChannelCategory fashion = new ChannelCategory("风尚");
    public ChannelCategory sports = new ChannelCategory("体育");

    public ChannelCategory dolbyChannel = new ChannelCategory("杜比频道");
    public ChannelCategory onlineCinema = new ChannelCategory("网络院线");
    public ChannelCategory liveSports = new ChannelCategory("赛事直播");

    public ChannelCategory live = new ChannelCategory("直播");
    public ChannelCategory home = new ChannelCategory("首页");

    /**
     * Always returns true. A null item throws on its first field access; a null category is a
     * valid HashMap key, so such items are grouped together under null.
     */
    public boolean addItem(VideoEntry item) {
        // put the item to its category.
        if (categories.containsKey(item.category)) {
            ChannelCategory category = categories.get(item.category);
            // A key that is present but mapped to null skips the item, which is still reported as
            // added.
            if (category != null) {
                category.titles.add(item.title);
                category.descriptions.add(item.description);
                category.artists.add(item.artist);
                category.coverUrls.add(item.coverUrl);

                category.dates.add(item.date);
                category.durations.add(item.duration);
                category.sizes.add(item.size);
                // typeId goes to tagIds and the category string to tagNames, so tagNames holds the
                // same name for every item in one category.
                category.tagIds.add(item.typeId);
                category.tagNames.add(item.category);

                ++category.itemCount;
            }
        } else {
            // create the category and add the item.
            ChannelCategory category = new ChannelCategory(item.category);
            category.titles.add(item.title);
            category.descriptions.add(item.description);
            category.artists.add(item.artist);
            category.coverUrls.add(item.coverUrl);

            category.dates.add(item.date);
            category.durations.add(item.duration);
            category.sizes.add(item.size);
            category.tagIds.add(item.typeId);
            category.tagNames.add(item.category);

            // Example: the first item in 电影 creates the entry with itemCount 1; a second one takes
            // the branch above and raises it to 2.
            ++category.itemCount;

            categories.put(item.category, category);
        }

        return true;
    }

    @Override
    public String toString() {
        return this.categories.toString();
    }
}
