package com.ixvira.athena.model;

import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One page of articles.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReadListData extends PageResponse<ReadItemData> {
}
