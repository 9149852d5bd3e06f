/*
 * Captures the FFResponse<ReadDetailData> type so the detail response parses into a typed object.
 * The callback is only stored.
 */
package com.ixvira.athena.widget.read;

import com.ixvira.athena.model.ReadDetailData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class ReadDetailTypeRef extends TypeReference<FFResponse<ReadDetailData>> {
    
    final ReadDetailResponseCallback callback;

    ReadDetailTypeRef(ReadDetailResponseCallback callback) {
        this.callback = callback;
    }
}
