/*
 * Keeps an entry's ids, text, URIs and numbers in private fields behind getters and setters. The
 * string fields start as "", and the five-argument constructor keeps that rule by going through
 * the setters. duration, date and size start at 0. describe() joins all the values for debugging.
 */
package com.letv.smartcontrol.module.entity;

/**
 * Media entry whose string setters replace null with "", so its string getters never return null
 * after either constructor.
 */
public class DidlItem {
    private String stringId = "";
    private String title = "";
    private String artist = "";
    private String album = "";
    private String objectClass = "";
    private String res = "";
    private int duration = 0;
    private String albumUri = "";
    private String artworkUri = "";

    /**
     * Kept as text, not a number; it is "" until set.
     */
    private String childCount = "";
    /**
     * The primitive setters store values as given, with no range check.
     */
    private long date = 0;
    /**
     * An int, so it cannot hold values above 2147483647.
     */
    private int size = 0;

    /**
     * Goes through the setters so that null arguments are stored as "".
     */
    public DidlItem(String id, String title, String artist, String album, String objectClass) {
        // The order does not matter, because each setter writes only its own field.
        setStringId(id);
        setTitle(title);
        setArtist(artist);
        setAlbum(album);
        setObjectClass(objectClass);
    }

    /**
     * All strings stay "" and all numbers stay 0 until set.
     */
    public DidlItem() {
    }

    /**
     * Debug text with one "name = value" per line, e.g. "title = x\nartist = y".
     */
    public String describe() {
        StringBuffer sb = new StringBuffer();
        // The text is joined with + before the append, so the buffer holds one finished string.
        // Before any setter, numbers print as e.g. "date = 0".
        sb.append("stringid = " + this.stringId
                + "\ntitle = " + this.title
                + "\nartist = " + this.artist
                + "\nalbum = " + this.album
                + "\nobjectClass = " + this.objectClass
                + "\nres = " + this.res
                + "\nduration = " + this.duration
                + "\nalbumUri = " + this.albumUri
                + "\nchildCount = " + this.childCount
                + "\ndate = " + this.date
                + "\nsize = " + this.size);
        return sb.toString();
    }

    public void setDuration(int duration) {
        // Stored as given, negative values included.
        this.duration = duration;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setStringId(String stringId) {
        // setStringId(null) followed by getStringId() gives "".
        this.stringId = (stringId == null) ? "" : stringId;
    }

    public String getStringId() {
        return stringId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = (title == null) ? "" : title;
    }

    public String getTitle() {
        return title;
    }

    public void setArtist(String artist) {
        this.artist = (artist == null) ? "" : artist;
    }

    public String getArtist() {
        return artist;
    }

    public void setAlbum(String album) {
        this.album = (album == null) ? "" : album;
    }

    public String getAlbum() {
        return album;
    }

    public void setObjectClass(String objectClass) {
        this.objectClass = (objectClass == null) ? "" : objectClass;
    }

    public String getObjectClass() {
        return objectClass;
    }

    public void setRes(String res) {
        this.res = (res == null) ? "" : res;
    }

    public String getRes() {
        return res;
    }

    public void setAlbumUri(String albumUri) {
        this.albumUri = (albumUri == null) ? "" : albumUri;
    }

    /**
     * 0 until setDuration is called. No unit is applied here.
     */
    public int getDuration() {
        return duration;
    }

    public void setArtworkUri(String artworkUri) {
        this.artworkUri = (artworkUri == null) ? "" : artworkUri;
    }

    public String getAlbumUri() {
        return albumUri;
    }

    public void setChildCount(String childCount) {
        // Kept as given text, e.g. "12", with no check that it is a number.
        this.childCount = (childCount == null) ? "" : childCount;
    }

    public String getArtworkUri() {
        return artworkUri;
    }

    public String getChildCount() {
        return childCount;
    }

    public int getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }

}
