/*
 * Jackson type token for an FFResponse whose data is a plain string, so such a body parses with
 * its generic type intact.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class FindBackPassStringTypeReference extends TypeReference<FFResponse<String>> {
    final FindBackPassActivity findBackPassActivity;

    FindBackPassStringTypeReference(final FindBackPassActivity activity) {
        super();
        findBackPassActivity = activity;
    }
}
