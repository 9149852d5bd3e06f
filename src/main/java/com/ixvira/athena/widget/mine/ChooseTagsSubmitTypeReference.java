/*
 * Passes Jackson the generic type FFResponse<String>, so JsonUtils.fromJson can parse the tag
 * submission reply with String data.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class ChooseTagsSubmitTypeReference extends TypeReference<FFResponse<String>> {
    final ChooseTagsSubmitCallback callback;

    ChooseTagsSubmitTypeReference(ChooseTagsSubmitCallback callback) {
        this.callback = callback;
    }
}
