/*
 * Jackson type token for FFResponse<List<MentorData>>, letting a mentor-list body be parsed into
 * typed MentorData elements rather than raw maps.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.MentorData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class LikeMentorListTypeReference extends TypeReference<FFResponse<List<MentorData>>> {
    final LikeMentorLoadCallback loadCallback;

    LikeMentorListTypeReference(final LikeMentorLoadCallback callback) {
        super();
        loadCallback = callback;
    }
}
