/*
 * Gives Jackson the generic type FFResponse<String>, so JsonUtils.fromJson can parse the avatar
 * upload reply with the URL as String data.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class UserAvatarUploadTypeReference extends TypeReference<FFResponse<String>> {
    final UserAvatarUploadCallback callback;

    UserAvatarUploadTypeReference(UserAvatarUploadCallback callback) {
        this.callback = callback;
    }
}
