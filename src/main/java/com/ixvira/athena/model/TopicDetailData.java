/*
 * Jackson-mapped topic record with one plain getter and setter per field, no checks and no derived
 * values; unknown JSON keys are skipped and it is Serializable for Bundle use. Absent keys leave
 * text null and every number 0, and such a 0 cannot be told from a real 0 sent by the server.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A mentor's topic. price is in cents and callDuration in seconds. topicUserState is the current
 * user's state on it: 0 bookable, 1 done and waiting for a comment, 2 booking in progress, 3 booked
 * but unpaid (apmtId is that booking).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicDetailData implements Serializable {
    int id;
    String title;
    String dscpt;
    String tips;
    /**
     * Cents: a value of 1999 means 19.99 in the main currency unit.
     */
    int price;
    /**
     * Seconds: 1800 is a 30-minute call.
     */
    int callDuration;
    int mentorId;
    String mentorName;
    String mentorTitle;
    /**
     * Primitive, so a topic whose JSON lacks this key reads as 0, the bookable state.
     */
    int topicUserState;
    int apmtId;
    /**
     * A count with no bounds checked here; 0 when absent.
     */
    int apmtNum;
    /**
     * Kept as an int as sent, not a boolean.
     */
    int hidden;

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDscpt() {
        return this.dscpt;
    }

    public String getTips() {
        return this.tips;
    }

    /**
     * Returns the raw cent amount with no conversion.
     */
    public int getPrice() {
        return this.price;
    }

    public int getCallDuration() {
        return this.callDuration;
    }

    public int getMentorId() {
        return this.mentorId;
    }

    public String getMentorName() {
        return this.mentorName;
    }

    public String getMentorTitle() {
        return this.mentorTitle;
    }

    public int getTopicUserState() {
        return this.topicUserState;
    }

    public int getApmtId() {
        return this.apmtId;
    }

    public int getApmtNum() {
        return this.apmtNum;
    }

    public int getHidden() {
        return this.hidden;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDscpt(String dscpt) {
        this.dscpt = dscpt;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCallDuration(int callDuration) {
        this.callDuration = callDuration;
    }

    public void setMentorId(int mentorId) {
        this.mentorId = mentorId;
    }

    public void setMentorName(String mentorName) {
        this.mentorName = mentorName;
    }

    public void setMentorTitle(String mentorTitle) {
        this.mentorTitle = mentorTitle;
    }

    public void setTopicUserState(int topicUserState) {
        this.topicUserState = topicUserState;
    }

    public void setApmtId(int apmtId) {
        this.apmtId = apmtId;
    }

    public void setApmtNum(int apmtNum) {
        this.apmtNum = apmtNum;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }
}
