/*
 * Serializable holder for one comment record, bound by Jackson from JSON with unknown properties
 * ignored. Besides its own userId, nick and avatar, it carries a parallel set of at-prefixed
 * fields (atUserId, atNick, atAvatar, atIndex) plus an audio length and URL. Each value is stored
 * as received: nothing is checked, derived or parsed, and createTime stays text.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunityCommentItemData implements Serializable {

    /**
     * anonymous is an int here, while CommunityItemData stores a boolean of the same name.
     * anonymous, canDelete, id and nick are public; the other fields are package-private and
     * reached through the accessors.
     */
    public int anonymous;
    String atAvatar;
    int atIndex;
    String atNick;
    int atUserId;
    /**
     * audioLen and audioUrl are set independently, so one can be present without the other.
     */
    int audioLen;
    String audioUrl;
    String avatar;
    public boolean canDelete;
    String comment;
    String createTime;
    public int id;
    int index;
    public String nick;
    int userId;

    public int getAnonymous() {
        return anonymous;
    }

    public String getAtAvatar() {
        return atAvatar;
    }

    public int getAtIndex() {
        return atIndex;
    }

    public String getAtNick() {
        return atNick;
    }

    public int getAtUserId() {
        return atUserId;
    }

    public int getAudioLen() {
        return audioLen;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getNick() {
        return nick;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Because the getter is named isCanDelete, Jackson exposes the property as canDelete.
     */
    public boolean isCanDelete() {
        return canDelete;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setAtAvatar(String atAvatar) {
        this.atAvatar = atAvatar;
    }

    public void setAtIndex(int atIndex) {
        this.atIndex = atIndex;
    }

    public void setAtNick(String atNick) {
        this.atNick = atNick;
    }

    public void setAtUserId(int atUserId) {
        this.atUserId = atUserId;
    }

    public void setAudioLen(int audioLen) {
        this.audioLen = audioLen;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
