/*
 * Subclassing TypeReference captures the full generic type FFResponse<AppointDetailData>, so
 * AppointDetailCallback can have JsonUtils.fromJson build a typed reply.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class AppointDetailResponseType extends TypeReference<FFResponse<AppointDetailData>> {

    final AppointDetailCallback callback;
    AppointDetailResponseType(AppointDetailCallback param) {
        callback = param;
    }
}
