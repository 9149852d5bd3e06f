package com.ixvira.athena.model;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One user message, pushed or polled. extMsg carries the id of the item that msgType names;
 * readStatus 0 is unread.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageModel implements Serializable {
    public long id;
    public int msgType;
    public String extMsg;
    public String title;
    public String msgContent;
    public int readStatus;
    public Date createTime;
    public String createTimeStr;

    public int getMsgType() {
        return msgType;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
