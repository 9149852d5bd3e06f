/*
 * A Jackson TypeReference subclass that pins the generic type FFResponse<String>, so JsonUtils can
 * deserialize the audio upload reply.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class AudioUploadResponseType extends TypeReference<FFResponse<String>> {

    final AudioUploadCallback audioUploadCallback;

    AudioUploadResponseType(AudioUploadCallback audioUploadCallback) {
        this.audioUploadCallback = audioUploadCallback;
    }
}
