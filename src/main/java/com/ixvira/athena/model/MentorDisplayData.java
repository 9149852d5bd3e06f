/*
 * Bundles display figures for one record: the counts articleNum, floNum, openningApmtNum and pv, a
 * name, title and avator, and an apmt entry made of apmtId, apmtTime and hasApmt. The fields are
 * package-private, so Jackson and callers outside the package go through the accessors, and keys
 * the class does not declare are skipped.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MentorDisplayData implements Serializable {
    int apmtId;
    /**
     * Read through Jackson's Date handling, so with default mapper settings a numeric value is
     * taken as epoch milliseconds; an absent key leaves it null.
     */
    Date apmtTime;
    int articleNum;
    String avator;
    int floNum;
    /**
     * Jackson maps both isHasApmt and setHasApmt to the key hasApmt by stripping the is and set
     * prefixes, so renaming only one of them breaks a write-then-read round trip.
     */
    boolean hasApmt;
    String name;
    int openningApmtNum;
    int pv;
    String title;

    public int getApmtId() {
        return this.apmtId;
    }

    public Date getApmtTime() {
        return this.apmtTime;
    }

    public int getArticleNum() {
        return this.articleNum;
    }

    public String getAvator() {
        return this.avator;
    }

    public int getFloNum() {
        return this.floNum;
    }

    public String getName() {
        return this.name;
    }

    public int getOpenningApmtNum() {
        return this.openningApmtNum;
    }

    public int getPv() {
        return this.pv;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isHasApmt() {
        return this.hasApmt;
    }

    public void setApmtId(int apmtId) {
        this.apmtId = apmtId;
    }

    public void setApmtTime(Date apmtTime) {
        this.apmtTime = apmtTime;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setFloNum(int floNum) {
        this.floNum = floNum;
    }

    public void setHasApmt(boolean hasApmt) {
        this.hasApmt = hasApmt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenningApmtNum(int openningApmtNum) {
        this.openningApmtNum = openningApmtNum;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
