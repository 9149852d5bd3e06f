/*
 * Carries the full generic type FFResponse<UserData> to Jackson, so the response's data field is
 * read as UserData and the later cast holds.
 */
package com.ixvira.athena.helper;

import com.ixvira.athena.model.UserData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class UserResponseType extends TypeReference<FFResponse<UserData>> {
    final UserInfoCallback callback;

    UserResponseType(UserInfoCallback callback) {
        this.callback = callback;
    }
}
