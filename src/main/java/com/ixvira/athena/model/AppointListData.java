/*
 * Holds one appointment entry from a list response, as a serializable bean with package-access
 * fields and a getter and setter for each. Jackson fills it from JSON through the setters, so the
 * field names double as the expected JSON keys.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Keys in the JSON that have no matching property are skipped instead of failing the whole parse,
 * so the server can add fields without breaking this model.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppointListData implements Serializable{
    int id;
    String mentorName;
    String userRealName;
    long apmtTime;
    String topicTitle;
    int state;
    int topicId;
    int traineeType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMentorName() {
        return mentorName;
    }

    public void setMentorName(String mentorName) {
        this.mentorName = mentorName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public long getApmtTime() {
        return apmtTime;
    }

    public void setApmtTime(long apmtTime) {
        this.apmtTime = apmtTime;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getTraineeType() {
        return traineeType;
    }

    public void setTraineeType(int traineeType) {
        this.traineeType = traineeType;
    }
}
