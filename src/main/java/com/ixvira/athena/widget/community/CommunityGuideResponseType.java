/*
 * Jackson TypeReference that pins FFResponse<List<CommunityGuideData>>, so JsonUtils can
 * deserialize the guide list reply despite generic type erasure.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityGuideData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class CommunityGuideResponseType extends TypeReference<FFResponse<List<CommunityGuideData>>> {

    final CommunityGuideCallback guideCallback;

    CommunityGuideResponseType(CommunityGuideCallback guideCallback) {
        this.guideCallback = guideCallback;
    }
}
