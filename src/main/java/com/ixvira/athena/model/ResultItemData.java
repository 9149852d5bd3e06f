package com.ixvira.athena.model;

import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One interview result: the flow (job) done, when, and commentStatus 0 while the mentor's review
 * is pending.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultItemData {
    public long id;
    public long flowId;
    public String flowName;
    public int commentStatus;
    public Date createTime;

    public long getId() {
        return id;
    }

    public long getFlowId() {
        return flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
