package com.ixvira.athena.model;

import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One page of interview results.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultListData extends PageResponse<ResultItemData> {
}
