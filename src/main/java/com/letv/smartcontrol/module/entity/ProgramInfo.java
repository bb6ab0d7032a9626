/*
 * Public-field bean for one program's metadata. The getters return fields as stored, so getGenres
 * hands out the held list itself, not a copy.
 */
package com.letv.smartcontrol.module.entity;

import java.util.List;

public class ProgramInfo {
    public String programId;
    public String title;
    public String posterUrl;
    public String summary;
    public List<String> writers;
    public List<String> languages;
    public String year;
    public String originalTitle;
    public String region;
    public List<String> cast;
    public String rating;
    public List<String> genres;
    public List<String> tags;
    /**
     * A primitive, so it reads 0 when never set, while the object fields read null.
     */
    public int episodeCount;
    public List<String> directors;
    public String getProgramId() {
        return programId;
    }
    public String getTitle() {
        return title;
    }
    public String getPosterUrl() {
        return posterUrl;
    }
    public String getSummary() {
        return summary;
    }
    public List<String> getGenres() {
        return genres;
    }
    public String getYear() {
        return year;
    }
    public String getRating() {
        return rating;
    }
    public String getRegion() {
        return region;
    }


}
