/*
 * Jackson-mapped mentor record, read from JSON through its setters with unknown keys skipped, and
 * Serializable so it fits in a Bundle or Intent extra. Each field has a plain getter and setter
 * with no checks, so absent JSON keys leave text and lists null and counts 0.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A mentor as listed (mentor list, liked mentors) and as shown on the mentor page. topicTitle is
 * the title of the mentor's first topic, shown in the list row.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MentorData implements Serializable {
    int id;
    String avator;
    String name;
    String title;
    String dscpt;
    String workExp;
    String mainPic;
    String topicTitle;
    /**
     * Primitive counts read 0 both when the server sends 0 and when it omits the key.
     */
    int apmtCount;
    int follower;
    /**
     * Tags reuse the filter-tab type, so each carries the same id and name pair.
     */
    List<MentorFilterData> tags;
    /**
     * Public, yet Jackson still maps it to the JSON key "like" through isLike and setLike; a
     * missing key reads as false.
     */
    public boolean like;

    public int getId() {
        return this.id;
    }

    public String getAvator() {
        return this.avator;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDscpt() {
        return this.dscpt;
    }

    public String getWorkExp() {
        return this.workExp;
    }

    public String getMainPic() {
        return this.mainPic;
    }

    public String getTopicTitle() {
        return this.topicTitle;
    }

    public int getApmtCount() {
        return this.apmtCount;
    }

    public int getFollower() {
        return this.follower;
    }

    public List<MentorFilterData> getTags() {
        return this.tags;
    }

    public boolean isLike() {
        return this.like;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDscpt(String dscpt) {
        this.dscpt = dscpt;
    }

    public void setWorkExp(String workExp) {
        this.workExp = workExp;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setApmtCount(int apmtCount) {
        this.apmtCount = apmtCount;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }

    public void setTags(List<MentorFilterData> tags) {
        this.tags = tags;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
