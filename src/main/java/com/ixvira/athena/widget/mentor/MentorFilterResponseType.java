/*
 * Subclasses Jackson's TypeReference so FFResponse<List<MentorFilterData>> keeps its element type
 * during parsing; parent holds the creating callback.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.athena.model.MentorFilterData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class MentorFilterResponseType extends TypeReference<FFResponse<List<MentorFilterData>>> {
    final MentorFilterCallback parent;

    MentorFilterResponseType(MentorFilterCallback parent) {
        this.parent = parent;
    }
}
