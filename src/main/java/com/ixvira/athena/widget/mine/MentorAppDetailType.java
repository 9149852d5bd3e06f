/*
 * Jackson type token that lets JsonUtils.fromJson parse an appointment detail reply into
 * FFResponse<AppointDetailData> while keeping the generic argument.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Mentor appointment detail type
 */
class MentorAppDetailType extends TypeReference<FFResponse<AppointDetailData>>{

    final MentorAppDetailCallback callback;

    MentorAppDetailType(MentorAppDetailCallback callback) {
        this.callback = callback;
    }
}
