package com.ixvira.athena.widget.community;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * A subclass token that lets Jackson keep the generic FFResponse<String> type, which erasure would
 * otherwise lose.
 */
class UploadResponseType extends TypeReference<FFResponse<String>> {
    
    UploadResponseType(UploadAudioCallback owner) {
		this.owner = owner;
	}
    
    final UploadAudioCallback owner;

}
