/*
 * Captures the FFResponse<List<PlanMineData>> type so the plan response parses into a typed list.
 * The callback is only stored.
 */
package com.ixvira.athena.widget.read;

import com.ixvira.athena.model.PlanMineData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class ReadFragmentPlanTypeRef extends TypeReference<FFResponse<List<PlanMineData>>> {
    
    final ReadFragmentPlanCallback callback;

    ReadFragmentPlanTypeRef(ReadFragmentPlanCallback callback) {
        this.callback = callback;
    }
}
