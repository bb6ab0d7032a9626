/*
 * Pairs a total count with one page of items; the list is stored as given.
 */
package com.letv.smartcontrol.module.entity;

import java.util.List;

public class PageResult {
    public int total;
    public List<PageItem> items;

    public PageResult(int total, List<PageItem> items) {
        this.total = total;
        this.items = items;
    }
}
