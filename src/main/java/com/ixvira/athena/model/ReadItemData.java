/*
 * Jackson-mapped article row: JSON is read through the setters with unknown keys skipped, and the
 * getters return the same values the public fields hold. Serializable so it fits in a Bundle or
 * Intent extra.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One article row of the read lists. id, avatar and title are also read through their public
 * fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReadItemData implements Serializable {
    /**
     * These three are public as well as behind accessors; both routes read and write the same
     * field.
     */
    public int id;
    public String avatar;
    public String title;
    String mentorName;
    int viewCounts;
    int refereeId;
    String summary;
    /**
     * Null, not empty, when the JSON carries no picture list, so callers must check before
     * iterating.
     */
    List<String> listPics;
    /**
     * A real Date, converted by Jackson's default handling from epoch milliseconds or a date
     * string.
     */
    Date publishTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMentorName() {
        return mentorName;
    }

    public void setMentorName(String mentorName) {
        this.mentorName = mentorName;
    }

    public int getViewCounts() {
        return viewCounts;
    }

    public void setViewCounts(int viewCounts) {
        this.viewCounts = viewCounts;
    }

    public int getRefereeId() {
        return refereeId;
    }

    public void setRefereeId(int refereeId) {
        this.refereeId = refereeId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<String> getListPics() {
        return listPics;
    }

    public void setListPics(List<String> listPics) {
        this.listPics = listPics;
    }

    public Date getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.publishTime = publishTime;
    }
}
