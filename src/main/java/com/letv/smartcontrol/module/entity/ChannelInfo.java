/*
 * Plain data holder for one channel and its ChannelItem list; any boxed Integer field may be null
 * when no value was set.
 */
package com.letv.smartcontrol.module.entity;

import java.util.List;

public class ChannelInfo {
    public Integer channelId;
    public String title;
    public String description;
    public Integer count;
    public Integer type;
    public Integer status;
    public Integer order;
    public List<ChannelItem> items;
}
