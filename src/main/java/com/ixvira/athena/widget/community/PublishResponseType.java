/*
 * Jackson type token that lets JsonUtils parse a publish reply as FFResponse carrying
 * CommunityItemData, keeping the generic type at runtime.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class PublishResponseType extends TypeReference<FFResponse<CommunityItemData>> {
    
    PublishResponseType(PublishTextCallback owner) {
		this.owner = owner;
	}
    
    final PublishTextCallback owner;

}
