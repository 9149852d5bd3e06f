/*
 * Jackson TypeReference that captures FFResponse<List<CommunityModuleData>>, the generic type
 * JsonUtils needs to deserialize the community module groups.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityModuleData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class CommunityModulesResponseType extends TypeReference<FFResponse<List<CommunityModuleData>>> {

    final CommunityFragmentCallback fragmentCallback;

    CommunityModulesResponseType(CommunityFragmentCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }
}
