/*
 * Wraps the list of GroupItem entries that make up one channel group.
 */
package com.letv.smartcontrol.module.entity;

import java.util.List;

public class ChannelGroup {
    public List<GroupItem> entries;
}
