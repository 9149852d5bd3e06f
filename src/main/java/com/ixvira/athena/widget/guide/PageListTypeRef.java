/*
 * Jackson type token describing a paged plan-list reply, an FFResponse wrapping a PageResponse of
 * PlanListData, used by LearnListCallback.
 */
package com.ixvira.athena.widget.guide;

import com.ixvira.athena.model.PlanListData;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.type.TypeReference;

class PageListTypeRef extends TypeReference<FFResponse<PageResponse<PlanListData>>> {
    final LearnListCallback owner;

    PageListTypeRef(LearnListCallback learnListCallback) {
        this.owner = learnListCallback;
    }
}
