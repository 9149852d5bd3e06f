/*
 * Supplies JsonUtils.fromJson the full generic type FFResponse<PageResponse<ReadItemData>>, so a
 * page of articles parses into ReadItemData, and holds its callback.
 */
package com.ixvira.athena.widget.read;

import com.ixvira.athena.model.ReadItemData;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.type.TypeReference;

class ReadItemPageTypeReference extends TypeReference<FFResponse<PageResponse<ReadItemData>>> {
    final ReadSubPageResponseCallback handler;

    ReadItemPageTypeReference(ReadSubPageResponseCallback callback) {
        handler = callback;
    }
}
