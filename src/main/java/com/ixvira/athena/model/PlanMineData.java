/*
 * Records study progress on a plan: creation and last-study times, studyDays, flags for done, join
 * and todayStudy, the plan's id, name and desc, and a joinCount. Jackson fills it through the
 * setters and ignores undeclared keys.
 */
package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlanMineData implements Serializable {
    /**
     * Both Date fields use Jackson's date handling, so with default settings a number is read as
     * epoch milliseconds; absent keys leave them null.
     */
    public Date createTime;
    public boolean done;
    public int id;
    /**
     * join and joinCount are package-private, so the accessors are Jackson's only route; isJoin
     * and setJoin share the key join.
     */
    boolean join;
    int joinCount;
    public Date lastStudyTime;
    /**
     * planDesc and todayStudy have setters but no getters; as public fields they are still written
     * out by Jackson under their field names.
     */
    public String planDesc;
    public int planId;
    public String planName;
    public int studyDays;
    public boolean todayStudy;

    public Date getCreateTime() {
        return this.createTime;
    }

    public int getId() {
        return this.id;
    }

    public int getJoinCount() {
        return this.joinCount;
    }

    public Date getLastStudyTime() {
        return this.lastStudyTime;
    }

    public int getPlanId() {
        return this.planId;
    }

    public String getPlanName() {
        return this.planName;
    }

    public int getStudyDays() {
        return this.studyDays;
    }

    public boolean isDone() {
        return this.done;
    }

    public boolean isJoin() {
        return this.join;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public void setLastStudyTime(Date lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public void setTodayStudy(boolean todayStudy) {
        this.todayStudy = todayStudy;
    }
}
