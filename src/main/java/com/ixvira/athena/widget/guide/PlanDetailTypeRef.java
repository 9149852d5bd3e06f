/*
 * Jackson type token for a plan-detail reply, an FFResponse carrying PlanDetailData, built by
 * PlanDetailCallback when parsing.
 */
package com.ixvira.athena.widget.guide;

import com.ixvira.athena.model.PlanDetailData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class PlanDetailTypeRef extends TypeReference<FFResponse<PlanDetailData>> {
    final PlanDetailCallback parent;

    PlanDetailTypeRef(PlanDetailCallback planDetailCallback) {
        this.parent = planDetailCallback;
    }
}
