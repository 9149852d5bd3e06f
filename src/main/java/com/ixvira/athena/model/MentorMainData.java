/*
 * Holds the full record for one entry: identity fields (id, name, title, avator), text and image
 * fields (dscpt, intro, introPic, mainPic, workExp), the counters apmtCount, attScore and
 * follower, a like flag, a template number and two nested lists, tags and topics. Jackson binds
 * every property through its setter and drops keys the class lacks. Nothing is computed here;
 * values stay as the payload sent them, and primitives default to 0 or false when a key is absent.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MentorMainData implements Serializable {
    int apmtCount;
    int attScore;
    String avator;
    String dscpt;
    int follower;
    int id;
    String intro;
    String introPic;
    /**
     * Exposed to Jackson as the property like, because isLike and setLike share that name once the
     * prefix is removed.
     */
    boolean like;
    String mainPic;
    String name;
    /**
     * Both lists are kept by reference exactly as handed to the setter, so later changes to the
     * caller's list show through getTags and getTopics; a missing key leaves the field null, not
     * an empty list.
     */
    List<MentorFilterData> tags;
    int template;
    String title;
    List<TopicDetailData> topics;
    String workExp;

    public int getApmtCount() {
        return this.apmtCount;
    }

    public int getAttScore() {
        return this.attScore;
    }

    public String getAvator() {
        return this.avator;
    }

    public String getDscpt() {
        return this.dscpt;
    }

    public int getFollower() {
        return this.follower;
    }

    public int getId() {
        return this.id;
    }

    public String getIntro() {
        return this.intro;
    }

    public String getIntroPic() {
        return this.introPic;
    }

    public String getMainPic() {
        return this.mainPic;
    }

    public String getName() {
        return this.name;
    }

    public List<MentorFilterData> getTags() {
        return this.tags;
    }

    public int getTemplate() {
        return this.template;
    }

    public String getTitle() {
        return this.title;
    }

    public List<TopicDetailData> getTopics() {
        return this.topics;
    }

    public String getWorkExp() {
        return this.workExp;
    }

    public boolean isLike() {
        return this.like;
    }

    public void setApmtCount(int apmtCount) {
        this.apmtCount = apmtCount;
    }

    public void setAttScore(int attScore) {
        this.attScore = attScore;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setDscpt(String dscpt) {
        this.dscpt = dscpt;
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntroPic(String introPic) {
        this.introPic = introPic;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTags(List<MentorFilterData> tags) {
        this.tags = tags;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopics(List<TopicDetailData> topics) {
        this.topics = topics;
    }

    public void setWorkExp(String workExp) {
        this.workExp = workExp;
    }
}
