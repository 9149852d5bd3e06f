/*
 * Jackson type token that lets JoinPlanCallback parse the reply as an FFResponse carrying
 * PlanMineData.
 */
package com.ixvira.athena.widget.guide;

import com.ixvira.athena.model.PlanMineData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class JoinPlanTypeRef extends TypeReference<FFResponse<PlanMineData>> {
    final JoinPlanCallback parent;

    JoinPlanTypeRef(JoinPlanCallback joinPlanCallback) {
        this.parent = joinPlanCallback;
    }
}
