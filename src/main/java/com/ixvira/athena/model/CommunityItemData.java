/*
 * Serializable holder for one community record that Jackson fills from JSON through its setters,
 * ignoring unknown properties. Values are stored exactly as received: coordinates as doubles,
 * times and vote data as strings, counts as ints and flags as booleans. Nothing is derived, so
 * commentCount, niceCount and shareCount are not kept in step with any list or with the nice flag.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommunityItemData implements Serializable {

    /**
     * Some fields are public and the rest package-private. Every field also has a getter and
     * setter, so Jackson binds each one by its accessor name either way.
     */
    public boolean anonymous;
    int audioLen;
    String audioSpe;
    String audioUrl;
    String avatar;
    public boolean canDelete;
    int commentCount;
    String content;
    String createTime;
    /**
     * hasVote's getter is isHasVote, so the JSON property is still hasVote.
     */
    boolean hasVote;
    public int id;
    /**
     * lat and lon default to 0.0 when the JSON leaves them out, as every primitive field here
     * defaults to zero or false.
     */
    double lat;
    String location;
    double lon;
    int moduleId;
    public String moduleName;
    public boolean needShare;
    boolean nice;
    int niceCount;
    public String nick;
    /**
     * options, vote and voteIndex are raw strings that this class never splits or parses.
     */
    String options;
    public String picUrl;
    int shareCount;
    public String shareLink;
    public boolean spec;
    /**
     * type is a plain int with no constants or range check in this class.
     */
    int type;
    int userId;
    String vote;
    public String voteIndex;

    public int getAudioLen() {
        return audioLen;
    }

    public String getAudioSpe() {
        return audioSpe;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public String getLocation() {
        return location;
    }

    public double getLon() {
        return lon;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getNiceCount() {
        return niceCount;
    }

    public String getNick() {
        return nick;
    }

    public String getOptions() {
        return options;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getShareLink() {
        return shareLink;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getVote() {
        return vote;
    }

    public String getVoteIndex() {
        return voteIndex;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public boolean isHasVote() {
        return hasVote;
    }

    public boolean isNeedShare() {
        return needShare;
    }

    public boolean isNice() {
        return nice;
    }

    public boolean isSpec() {
        return spec;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setAudioLen(int audioLen) {
        this.audioLen = audioLen;
    }

    public void setAudioSpe(String audioSpe) {
        this.audioSpe = audioSpe;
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

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setNeedShare(boolean needShare) {
        this.needShare = needShare;
    }

    public void setNice(boolean nice) {
        this.nice = nice;
    }

    public void setNiceCount(int niceCount) {
        this.niceCount = niceCount;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setSpec(boolean spec) {
        this.spec = spec;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public void setVoteIndex(String voteIndex) {
        this.voteIndex = voteIndex;
    }
}
