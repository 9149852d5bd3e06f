/*
 * Supplies JsonUtils.fromJson the full generic type FFResponse<List<ReadTagData>> for the sub-list
 * tags, and holds its callback.
 */
package com.ixvira.athena.widget.read;

import com.ixvira.athena.model.ReadTagData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class ReadTagListTypeReference extends TypeReference<FFResponse<List<ReadTagData>>> {
    final ReadTagResponseCallback handler;

    ReadTagListTypeReference(ReadTagResponseCallback callback) {
        handler = callback;
    }
}
