/*
 * The constructor sets all eight fields, and nothing else changes them. Only location, time,
 * length, title and bflv can be read back; type, picture and recordTime are stored without
 * getters.
 */
package com.letv.smartcontrol.module.entity;

/**
 * One play-history row of recordhistory.db (media_table_name), as RecordDao reads and writes it.
 */
public class MediaRecord {
    private String location;
    private int time;
    private int length;
    private int type;
    private byte[] picture;
    private long recordTime;
    private String title;
    private boolean bflv;

    public MediaRecord(String location, int time, int length, int type, byte[] picture, long recordTime,
            String title, boolean bflv) {
        this.location = location;
        this.time = time;
        this.length = length;
        this.type = type;
        // The array is kept by reference, so later changes to it by the caller show here.
        this.picture = picture;
        this.recordTime = recordTime;
        this.title = title;
        this.bflv = bflv;
    }

    public String getLocation() {
        return location;
    }

    public int getTime() {
        return time;
    }

    public int getLength() {
        return length;
    }

    public String getTitle() {
        return title;
    }

    public boolean isBflv() {
        return bflv;
    }
}
