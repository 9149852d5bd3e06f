/*
 * Carries a createTime string and the fields postId, postNick and moduleName, the same names and
 * types used in MineCommentItemData but without the comment or audio fields.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MineProveItemData implements Serializable {
    /**
     * A raw String, so no date parsing happens when Jackson reads it.
     */
    String createTime;
    String moduleName;
    int postId;
    String postNick;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public int getPostId() {
        return this.postId;
    }

    public String getPostNick() {
        return this.postNick;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setPostNick(String postNick) {
        this.postNick = postNick;
    }
}
