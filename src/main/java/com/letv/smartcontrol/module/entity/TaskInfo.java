/*
 * Holds one video download's title, URL, size, completion flag and local path as a Serializable
 * bean with getters and setters.
 */
package com.letv.smartcontrol.module.entity;

import java.io.Serializable;

/**
 * 视频下载信息类.
 */
public class TaskInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps saved instances readable after recompiles that leave the
     * fields compatible.
     */
    private static final long serialVersionUID = 10536L;
    private String title; // 视频标题
    private String url; // 视频地址
    private long size; // 视频大小
    private boolean finished; // 完成状态
    private String localPath; // 本地地址

    public String getLocalPath() {
        return localPath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 until setSize is called.
     */
    public long getSize() {
        return size;
    }

    /**
     * Stays false until setFinished(true) is called.
     */
    public boolean isFinished() {
        return finished;
    }
}
