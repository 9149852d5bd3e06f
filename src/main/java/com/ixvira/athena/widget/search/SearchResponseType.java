/*
 * Captures FFResponse<ReadListData> as a Jackson TypeReference, so that SearchResultService can
 * parse search responses into that generic type.
 */
package com.ixvira.athena.widget.search;

import com.ixvira.athena.model.ReadListData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class SearchResponseType extends	TypeReference<FFResponse<ReadListData>>{
	final SearchResultService owner;
    SearchResponseType(SearchResultService owner)
    {
        this.owner = owner;
    }
}
