/*
 * A Jackson-bound bean for one comment, with getter and setter pairs for four string fields.
 * commentTime has no accessors and is public instead, and unknown JSON keys are ignored.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A student's comment on a mentor, after a finished topic.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvaluateData implements Serializable {
    String userName;
    String avatar;
    String topicTitle;
    String comment;
    /**
     * A Date bound from the reply; how it is parsed follows Jackson's date handling, not code in
     * this class.
     */
    public Date commentTime;

    public String getUserName() {
        return this.userName;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getTopicTitle() {
        return this.topicTitle;
    }

    public String getComment() {
        return this.comment;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
