/*
 * Jackson type token so JsonUtils.fromJson parses the delete reply as FFResponse<String>.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class DoubtOrDeleteTypeRef extends TypeReference<FFResponse<String>> {
    final DoubtOrDeleteResponseCallback callback;

    DoubtOrDeleteTypeRef(final DoubtOrDeleteResponseCallback callback){
        this.callback = callback;
    }
}
