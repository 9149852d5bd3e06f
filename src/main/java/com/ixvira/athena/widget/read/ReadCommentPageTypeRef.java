/*
 * Carries the full generic type of a paged comment response, so the JSON parser can build pages of
 * ReadCommentItemData. The owner is only stored.
 */
package com.ixvira.athena.widget.read;

import com.ixvira.athena.model.ReadCommentItemData;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.type.TypeReference;

class ReadCommentPageTypeRef extends TypeReference<FFResponse<PageResponse<ReadCommentItemData>>> {
    
    final ReadCommentListCallback owner;

    ReadCommentPageTypeRef(ReadCommentListCallback owner) {
        this.owner = owner;
    }
}
