/*
 * Jackson-mapped comment row, filled through its setters with unknown keys skipped; Serializable
 * so it fits in a Bundle or Intent extra.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One comment on an article; atNick names the author of the comment it replies to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReadCommentItemData implements Serializable {
    int id;
    String nick;
    /**
     * Plain text only; nothing here links it to another comment's id, and it is null when the JSON
     * lacks the key.
     */
    String atNick;
    /**
     * Kept as the server's string; nothing here parses it into a Date, unlike publishTime in
     * ReadItemData.
     */
    String createTime;
    String avatar;
    String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAtNick() {
        return atNick;
    }

    public void setAtNick(String atNick) {
        this.atNick = atNick;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
