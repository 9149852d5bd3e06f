/*
 * Captures the FFResponse<List<ReadTagData>> type so the tag response parses into a typed list.
 * The callback is only stored.
 */
package com.ixvira.athena.widget.read;

import com.ixvira.athena.model.ReadTagData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class ReadTagTypeRef extends TypeReference<FFResponse<List<ReadTagData>>> {
    
    final ReadTagCallback callback;

    ReadTagTypeRef(ReadTagCallback callback) {
        this.callback = callback;
    }
}
