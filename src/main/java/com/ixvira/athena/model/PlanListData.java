/*
 * Describes one plan entry: its id, name, a desc text with a separate descUrl, a days count and a
 * joinCount. Jackson binds it through the setters and ignores any key not declared here.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlanListData implements Serializable {
    /**
     * days and joinCount default to 0 when missing, so a zero cannot be told apart from an absent
     * key.
     */
    int days;
    String desc;
    public String descUrl;
    public int id;
    int joinCount;
    String name;

    public int getDays() {
        return this.days;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getDescUrl() {
        return this.descUrl;
    }

    public int getId() {
        return this.id;
    }

    public int getJoinCount() {
        return this.joinCount;
    }

    public String getName() {
        return this.name;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public void setName(String name) {
        this.name = name;
    }
}
