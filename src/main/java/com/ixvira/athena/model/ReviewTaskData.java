/*
 * Jackson-mapped task record with unknown keys skipped; Serializable for Bundle use.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * An interview task: its id, and the mentor's comment once commentStatus is 1.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReviewTaskData implements Serializable {
    public long id;
    public int commentStatus;
    public String comment;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * commentStatus and comment have setters but no getters, so code reads them through the public
     * fields; a missing commentStatus reads as 0.
     */
    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
