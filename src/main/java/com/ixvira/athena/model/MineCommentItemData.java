/*
 * Carries one comment entry: its text, an optional audio part (audioUrl, audioLen), the atNick,
 * and the fields postId, postNick and moduleName. Jackson fills it through the setters and ignores
 * keys it does not declare.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MineCommentItemData implements Serializable {
    String atNick;
    /**
     * Defaults to 0 when the key is absent, which looks the same as an explicit 0 in the payload;
     * audioUrl stays null in that case.
     */
    int audioLen;
    String audioUrl;
    String comment;
    /**
     * Kept as a String rather than a Date, so whatever format the payload uses passes through
     * unparsed, and any ordering or reformatting falls to the reader.
     */
    String createTime;
    String moduleName;
    int postId;
    String postNick;

    public String getAtNick() {
        return this.atNick;
    }

    public int getAudioLen() {
        return this.audioLen;
    }

    public String getAudioUrl() {
        return this.audioUrl;
    }

    public String getComment() {
        return this.comment;
    }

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

    public void setAtNick(String atNick) {
        this.atNick = atNick;
    }

    public void setAudioLen(int audioLen) {
        this.audioLen = audioLen;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setComment(String comment) {
        this.comment = comment;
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
