/*
 * Search constants; the default sort orders by the DeviceColumns.NAME column, descending.
 */
package com.letv.smartcontrol.module.entity;

public final class SearchConstants {
    
    public static final String DEFAULT_SORT_ORDER = "_device_name DESC";
    public static final String CONTENT_URI = "content://search/";
    public static final String SEARCH_TYPE = "search";
}
