package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.UserData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Jackson type token for the login reply, whose data is the user.
 */
class LoginResponseType extends TypeReference<FFResponse<UserData>> {

    LoginResponseType(final LoginActivity activity) {
        super();
    }
}
