/*
 * Mutable bean for the descriptive details of one playable item. title is public as well as having
 * accessors, so callers can read or change it either way.
 */
package com.letv.smartcontrol.module.entity;

public class PlayInfo {

    /**
     * Every private String field is null until its setter is called, and is reached only through
     * the accessors below.
     */
    private String description;
    private String language;
    private String author;
    public String title;
    private String genre;
    private String coverUrl;
    /**
     * Both timestamps are plain longs that read 0 until set; nothing here gives them a unit or a
     * clock.
     */
    private long lastModified;
    private long updatedTime;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * setTitle and getTitle work on the same public field that other code can also change
     * directly.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getLastModified() {
        return lastModified;
    }

}
