package com.letv.smartcontrol.module.entity;

/**
 * One item of a PageResult page. Gson fills it from the reply; no field of an item is read yet.
 */
public class PageItem {
}
