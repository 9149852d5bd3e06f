/*
 * Subclasses Jackson's TypeReference so FFResponse<MentorMainData> keeps its generic type during
 * parsing; parent holds the creating callback.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.athena.model.MentorMainData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class MentorMainResponseType extends TypeReference<FFResponse<MentorMainData>> {
    final MentorMainCallback parent;

    MentorMainResponseType(MentorMainCallback parent) {
        this.parent = parent;
    }
}
