/*
 * Jackson TypeReference that captures FFResponse<CommunityItemData>, the generic type JsonUtils
 * needs to deserialize one post's detail reply.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class CommunityDetailResponseType extends TypeReference<FFResponse<CommunityItemData>> {

    final CommunityDetailCallback detailCallback;

    CommunityDetailResponseType(CommunityDetailCallback detailCallback) {
        this.detailCallback = detailCallback;
    }
}
