/*
 * Jackson type token for an FFResponse carrying a UserData, letting a JSON body be parsed into
 * that nested generic type rather than a raw map.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.UserData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class FindBackPassUserTypeReference extends TypeReference<FFResponse<UserData>> {
    final FindBackPassActivity findBackPassActivity;

    FindBackPassUserTypeReference(final FindBackPassActivity activity) {
        super();
        findBackPassActivity = activity;
    }
}
