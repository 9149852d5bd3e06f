/*
 * A Jackson-bound bean with four string fields, each with a getter and setter pair; unknown JSON
 * keys are ignored, so the server may send more fields than these.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * An activity card in a module's post list; url is the page it opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunityActivityItemData implements Serializable {
    String picUrl;
    String title;
    String desc;
    /**
     * url is only stored here; nothing checks its form.
     */
    String url;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
