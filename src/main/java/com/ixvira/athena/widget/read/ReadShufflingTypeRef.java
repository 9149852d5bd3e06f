/*
 * Captures the FFResponse<List<ReadShufflingData>> type so the banner response parses into a typed
 * list. The callback is only stored.
 */
package com.ixvira.athena.widget.read;

import com.ixvira.athena.model.ReadShufflingData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class ReadShufflingTypeRef extends TypeReference<FFResponse<List<ReadShufflingData>>> {
    
    final ReadShufflingCallback callback;

    ReadShufflingTypeRef(ReadShufflingCallback callback) {
        this.callback = callback;
    }
}
