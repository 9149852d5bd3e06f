/*
 * Supplies JsonUtils.fromJson the full generic type FFResponse<ReadListData> for a home-list page,
 * and holds its callback.
 */
package com.ixvira.athena.widget.read;

import com.ixvira.athena.model.ReadListData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class ReadListTypeReference extends TypeReference<FFResponse<ReadListData>> {
    final ReadListResponseCallback callback;

    ReadListTypeReference(ReadListResponseCallback callback) {
        this.callback = callback;
    }
}
