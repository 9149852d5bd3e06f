/*
 * Jackson type token for a reply whose data is a plain string, FFResponse<String>. It is
 * constructed with the password change activity.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Change password response type reference
 */
class CommentPassTypeRef extends TypeReference<FFResponse<String>> {

    final MineChangePassActivity activity;

    CommentPassTypeRef(MineChangePassActivity activity) {
        this.activity = activity;
    }
}
