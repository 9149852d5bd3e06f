/*
 * Jackson type token for FFResponse<CommunityItemData>, so JsonUtils.fromJson can deserialize the
 * generic reply for CommunityAddPicSubmitCallback.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class CommunityItemTypeRef extends TypeReference<FFResponse<CommunityItemData>> {
    final CommunityAddPicSubmitCallback callback;

    CommunityItemTypeRef(final CommunityAddPicSubmitCallback callback){
        this.callback = callback;
    }
}
