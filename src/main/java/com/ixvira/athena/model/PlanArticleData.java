/*
 * Holds one entry that links an articleId to a planId, with its own id, a title, a studyCount and
 * a read flag. Jackson sets the values through the setters and skips undeclared keys.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)

public class PlanArticleData implements Serializable {
    int articleId;
    public int id;
    int planId;
    /**
     * Read and written by Jackson under the key read, because isRead and setRead both map to that
     * name.
     */
    boolean read;
    public int studyCount;
    String title;

    public int getArticleId() {
        return this.articleId;
    }

    public int getId() {
        return this.id;
    }

    public int getPlanId() {
        return this.planId;
    }

    public int getStudyCount() {
        return this.studyCount;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isRead() {
        return this.read;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
