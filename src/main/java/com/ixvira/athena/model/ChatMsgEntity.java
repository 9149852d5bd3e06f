/*
 * A plain holder for one chat row, filled by the constructor and read through getters. Only tip
 * can change later, through setTip, and it starts null since the constructor leaves it unset.
 */
package com.ixvira.athena.model;

/**
 * One chat row of an interview: the examiner's question (isComMsg, shown left) or an answer clip.
 */
public class ChatMsgEntity {
    String name;
    String text;
    /**
     * savePath is stored as given; nothing here checks that the file exists.
     */
    String savePath;
    String time;
    String tip;
    boolean isComMsg;

    public ChatMsgEntity(String name, String text, String savePath, String time, boolean isComMsg) {
        this.name = name;
        this.text = text;
        this.savePath = savePath;
        this.time = time;
        this.isComMsg = isComMsg;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getTime() {
        return time;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isComMsg() {
        return isComMsg;
    }
}
