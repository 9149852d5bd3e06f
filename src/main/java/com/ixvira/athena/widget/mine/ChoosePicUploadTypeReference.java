/*
 * Gives Jackson the full generic type FFResponse<String>, so JsonUtils.fromJson can parse a
 * picture-upload reply with String data.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class ChoosePicUploadTypeReference extends TypeReference<FFResponse<String>> {

    final ChoosePicUploadCallback callback;

    ChoosePicUploadTypeReference(ChoosePicUploadCallback callback) {
        this.callback = callback;
    }
}
