/*
 * Jackson type token for an FFResponse wrapping MentorDisplayData; as a subclass it keeps the
 * generic type readable at runtime for JsonUtils.fromJson.
 */
package com.ixvira.athena.widget.man.helper;

import com.ixvira.athena.model.MentorDisplayData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class MentorDataTypeReference extends TypeReference<FFResponse<MentorDisplayData>> {
    final MentorDataCallback callback;

    MentorDataTypeReference(MentorDataCallback c){
        super();
        callback = c;
    }
}
