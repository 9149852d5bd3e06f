/*
 * Adds a public int count to a PageResponse of MessageModel; with no setter, Jackson fills it
 * through the public field.
 */
package com.ixvira.athena.model;

import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageListResponse extends PageResponse<MessageModel> {
    public int count;

    public int getCount() {
        return this.count;
    }
}
