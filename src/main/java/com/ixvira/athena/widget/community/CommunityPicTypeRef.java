/*
 * Jackson type token so JsonUtils.fromJson can parse the upload reply as
 * FFResponse<CommunityPicData> for CommunityAddPicUploadCallback.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityPicData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class CommunityPicTypeRef extends TypeReference<FFResponse<CommunityPicData>> {
    final CommunityAddPicUploadCallback callback;

    CommunityPicTypeRef(final CommunityAddPicUploadCallback callback){
        this.callback = callback;
    }
}
