/*
 * Serializable holder for an info code, version, note and url, which can pull a file name out of
 * the url.
 */
package com.letv.smartcontrol.module.entity;

import java.io.File;
import java.io.Serializable;

public class UpdateMessage implements Serializable {
    /**
     * Reads 0 until setInfo is called.
     */
    private int info = 0;
    private String version;
    private String note;
    private String url;
    public int getInfo() {
        return info;
    }
    public void setInfo(int info) {
        this.info = info;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public String getVersion() {
        return version;
    }
    public void setNote(String note) {
        this.note = note;
    }
    public String getNote() {
        return note;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }
    
    /**
     * Takes the text after the last platform file separator, which is '/' on Android, so
     * "a/b/c.zip" gives "c.zip". With no separator, lastIndexOf returns -1 and the whole url is
     * returned. A null url throws NullPointerException.
     */
    public String getFileName() {
        int separator = url.lastIndexOf(File.separatorChar);
        return url.substring(separator+1);
    }
    
    @Override
    public String toString() {
        return "UpdateMessage [info=" + info + ", version=" + version + ", note=" + note + ", url=" + url + "]";
    }

}
