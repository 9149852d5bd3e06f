/*
 * Captures FFResponse<UserData> so a registration reply can be parsed into user data.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.UserData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class RegisterUserType extends TypeReference<FFResponse<UserData>> {

    RegisterUserType(RegisterActivity registerActivity) {
    }
}
