/*
 * Serializable entry bound by Jackson that carries a CommunityActivityItemData, a
 * CommunityItemData, an int type and a module name. Nothing here checks that type matches
 * whichever object is set.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunityPageItemData implements Serializable {
    /**
     * activity and post stay null when the JSON omits them.
     */
    CommunityActivityItemData activity;
    public String moduleName;
    CommunityItemData post;
    int type;

    public CommunityActivityItemData getActivity() {
        return activity;
    }

    public String getModuleName() {
        return moduleName;
    }

    public CommunityItemData getPost() {
        return post;
    }

    public int getType() {
        return type;
    }

    public void setActivity(CommunityActivityItemData activity) {
        this.activity = activity;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPost(CommunityItemData post) {
        this.post = post;
    }

    public void setType(int type) {
        this.type = type;
    }
}
