/*
 * Jackson type token for an unpaged reply, an FFResponse holding a plain list of PlanListData,
 * used by Student1ListCallback.
 */
package com.ixvira.athena.widget.guide;

import com.ixvira.athena.model.PlanListData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class PlanListTypeRef extends TypeReference<FFResponse<List<PlanListData>>> {
    final Student1ListCallback parent;

    PlanListTypeRef(Student1ListCallback student1ListCallback) {
        this.parent = student1ListCallback;
    }
}
