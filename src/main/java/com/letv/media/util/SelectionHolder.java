/*
 * Process-wide holder for three lists of clipboard items (clip, selected, cached) and a list of
 * TaskInfo entities, reached through a lazily created singleton. Getters hand out the live lists,
 * so callers that change them change the shared state.
 */
package com.letv.media.util;

import android.content.ClipData;

import java.util.ArrayList;
import java.util.List;

import com.letv.smartcontrol.module.entity.TaskInfo;

/**
 * 文件选择管理器
 */
public class SelectionHolder {
    public static final String KEY_IS_SMB = "dpkkIsSmb";
    private static SelectionHolder instance;
    private List<ClipData.Item> clipItems = new ArrayList<ClipData.Item>();
    private List<ClipData.Item> selectedItems = new ArrayList<ClipData.Item>();
    private List<ClipData.Item> cachedItems = new ArrayList<ClipData.Item>();

    private List<TaskInfo> entities = new ArrayList<TaskInfo>();

    private SelectionHolder() {

    }

    /**
     * Synchronized so two threads calling it first cannot each create an instance.
     */
    public synchronized static SelectionHolder getInstance() {
        if (null == instance)
            instance = new SelectionHolder();
        return instance;
    }

    public List<TaskInfo> getEntities() {
        return entities;
    }

    public void setEntities(List<TaskInfo> entities) {
        this.entities = entities;
    }

    /**
     * A null argument is ignored and the current list kept; setEntities has no such check.
     */
    public void setClipItems(List<ClipData.Item> items) {
        if (null != items)
            this.clipItems = items;
    }

    public List<ClipData.Item> getClipItems() {
        return clipItems;
    }

    public void setSelectedItems(List<ClipData.Item> items) {
        if (null != items)
            this.selectedItems = items;
    }

    /**
     * Clearing swaps in a new list, so lists handed out earlier keep their items.
     */
    public void clearClipItems() {
        clipItems = new ArrayList<ClipData.Item>();
    }

    public void setCachedItems(List<ClipData.Item> items) {
        if (null != items)
            this.cachedItems = items;
    }

    public List<ClipData.Item> getSelectedItems() {
        return selectedItems;
    }

    public void clearSelectedItems() {
        selectedItems = new ArrayList<ClipData.Item>();
    }

    public List<ClipData.Item> getCachedItems() {
        return cachedItems;
    }

    public void clearCachedItems() {
        cachedItems = new ArrayList<ClipData.Item>();
    }
}
