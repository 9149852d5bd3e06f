/*
 * Serializable record of a picture URL with an id, a tag and a delete flag, bound by Jackson. All
 * four fields are private, so Jackson and callers reach them only through the public getters and
 * setters.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunityPicData implements Serializable {

    private int deleteFlag;
    private int id;
    private String picUrl;
    private String tag;

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public int getId() {
        return id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
