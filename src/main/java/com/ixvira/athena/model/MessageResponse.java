package com.ixvira.athena.model;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The unread messages: their count and the newest ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageResponse {
    public int count;
    public List<MessageModel> messageList;
}
