/*
 * A Jackson-bound row for the module list, with getter and setter pairs for its five fields and
 * unknown JSON keys ignored.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One community module row, or a section title (id -1). type 2 is a picture module.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunityFragmentItemData implements Serializable {
    /**
     * id is public as well as having accessors, so it can also be read or written directly.
     */
    public int id;
    String name;
    String desc;
    String picUrl;
    /**
     * Values of type other than 2 are given no meaning in this class.
     */
    int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
