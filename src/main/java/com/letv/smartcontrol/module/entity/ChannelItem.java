/*
 * Data for one entry in a channel, such as name, url and logo, fixed at construction to the
 * ChannelInfo it belongs to.
 */
package com.letv.smartcontrol.module.entity;

public class ChannelItem {
    
    final ChannelInfo parent;
    
    public String name;
    public String url;
    public String logo;
    public Integer level;
    public String host;
    public String ip;
    public String epg;
    public ChannelItem(ChannelInfo channelInfo) {
        parent = channelInfo;
    }

}
