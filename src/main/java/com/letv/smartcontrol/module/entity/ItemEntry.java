package com.letv.smartcontrol.module.entity;

/**
 * One entry of the list that VideoApi.fetchItemEntry parses with Gson; nothing reads its fields.
 */
public class ItemEntry {
}
