/*
 * Subclasses Jackson's TypeReference so FFResponse<EvaluateData> keeps its full generic type
 * during JSON parsing; parent holds the callback that created it.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.athena.model.EvaluateData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class EvaluateResponseType extends TypeReference<FFResponse<EvaluateData>> {
    final EvaluateCallback parent;

    EvaluateResponseType(EvaluateCallback parent) {
        this.parent = parent;
    }
}
