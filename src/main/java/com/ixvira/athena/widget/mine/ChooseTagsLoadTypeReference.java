/*
 * Gives Jackson the full generic type FFResponse<List<ReadTagData>>, so JsonUtils.fromJson parses
 * each list element as ReadTagData.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.ReadTagData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class ChooseTagsLoadTypeReference extends TypeReference<FFResponse<List<ReadTagData>>> {
    final ChooseTagsLoadCallback callback;

    ChooseTagsLoadTypeReference(ChooseTagsLoadCallback callback) {
        this.callback = callback;
    }
}
