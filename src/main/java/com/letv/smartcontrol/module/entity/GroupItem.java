/*
 * One entry within a ChannelGroup, fixed to that group at construction, with an optional
 * GroupDetail for extra description.
 */
package com.letv.smartcontrol.module.entity;

public class GroupItem {
    
    final ChannelGroup owner;
    public String label;
    public String name;
    public String link;
    public String note;
    public String code;
    public Integer sortOrder;
    public GroupDetail detail;
    
    public GroupItem(ChannelGroup group) {
        owner = group;
    }

}
