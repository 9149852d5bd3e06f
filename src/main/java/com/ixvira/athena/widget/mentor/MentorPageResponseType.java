/*
 * Subclasses Jackson's TypeReference so FFResponse<MentorPageModel> keeps its generic type during
 * parsing; parent holds the creating callback.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.athena.model.MentorPageModel;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class MentorPageResponseType extends TypeReference<FFResponse<MentorPageModel>> {
    final MentorPageCallback parent;

    MentorPageResponseType(MentorPageCallback parent) {
        this.parent = parent;
    }
}
