/*
 * Subclasses Jackson's TypeReference so FFResponse<List<EvaluateData>> keeps its element type
 * during parsing; parent holds the creating callback.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.athena.model.EvaluateData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class MentorCommentResponseType extends TypeReference<FFResponse<List<EvaluateData>>> {
    final MentorCommentCallback parent;
    MentorCommentResponseType(MentorCommentCallback parent) {
        this.parent = parent;
    }
}
