/*
 * Carries an id, a nick and an avator string for one list entry; Jackson binds each key through
 * the setter or public field, skips keys the class does not declare, and leaves missing ones null
 * or 0.
 */
package com.ixvira.athena.model;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowListData implements Serializable {
    public String avator;
    public int id;
    public String nick;

    public String getAvator() {
        return this.avator;
    }

    public int getId() {
        return this.id;
    }

    public String getNick() {
        return this.nick;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
