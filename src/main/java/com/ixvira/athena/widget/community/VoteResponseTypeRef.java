/*
 * Jackson type token so JsonUtils.fromJson parses the vote reply as FFResponse<String>.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class VoteResponseTypeRef extends TypeReference<FFResponse<String>> {
    final VoteResponseCallback callback;

    VoteResponseTypeRef(final VoteResponseCallback callback){
        this.callback = callback;
    }
}
