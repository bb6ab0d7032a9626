/*
 * Descriptive text and cover for one GroupItem, linked at construction to the item that owns it.
 */
package com.letv.smartcontrol.module.entity;

public class GroupDetail {
    final GroupItem owner;
    
    public String title;
    public String subtitle;
    public String cover;
    public String summary;
    public String extra;
    
    public GroupDetail(GroupItem groupItem) {
        owner = groupItem;
    }

}
