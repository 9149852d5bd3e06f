/*
 * Supplies JsonUtils.fromJson the full generic type FFResponse<String> for the tag-save reply, and
 * holds its callback.
 */
package com.ixvira.athena.widget.read;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class ReadChooseSaveTypeReference extends TypeReference<FFResponse<String>> {
    final ReadChooseSaveCallback handler;

    ReadChooseSaveTypeReference(ReadChooseSaveCallback handler) {
        this.handler = handler;
    }
}
