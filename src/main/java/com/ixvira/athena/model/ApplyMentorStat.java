/*
 * Serializable holder whose public fields and setters Jackson fills from JSON. Properties with no
 * matching member are ignored instead of raising an error, and nested objects are bound through
 * ApplyProfileModel and TopicDetailData.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ApplyMentorStat implements Serializable {

    /**
     * All fields are public, so they can be set directly or through the setters. Only id and name
     * have getters.
     */
    public int auditStatus;
    public int id;
    public String intro;
    public String name;
    public String reason;
    public ApplyProfileModel signUpProfile;
    public int signupStep;
    public TopicDetailData topicModel;


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSignUpProfile(ApplyProfileModel signUpProfile) {
        this.signUpProfile = signUpProfile;
    }

    public void setSignupStep(int signupStep) {
        this.signupStep = signupStep;
    }

    public void setTopicModel(TopicDetailData topicModel) {
        this.topicModel = topicModel;
    }
}
