/*
 * Captures FFResponse<String> as a Jackson TypeReference, so ApmtIdCallback can deserialize its
 * reply with the generic type intact.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class StringResponseType extends TypeReference<FFResponse<String>> {

    final ApmtIdCallback callback;
    StringResponseType(ApmtIdCallback param) {
        callback = param;
    }
}
