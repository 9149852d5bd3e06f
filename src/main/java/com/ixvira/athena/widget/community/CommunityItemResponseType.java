/*
 * Jackson type token that lets JsonUtils.fromJson parse a publish reply into an FFResponse holding
 * CommunityItemData; the parent reference is kept but not read here.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.athena.model.CommunityItemData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class CommunityItemResponseType extends TypeReference<FFResponse<CommunityItemData>> {
    final PublishVoteCallback parent;

    CommunityItemResponseType(PublishVoteCallback parent) {
        this.parent = parent;
    }
}
