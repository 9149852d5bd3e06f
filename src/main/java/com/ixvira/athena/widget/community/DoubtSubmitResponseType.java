/*
 * Jackson TypeReference for FFResponse<String>, used to deserialize the reply to a report
 * submission.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class DoubtSubmitResponseType extends TypeReference<FFResponse<String>> {

    final DoubtSubmitCallback submitCallback;

    DoubtSubmitResponseType(DoubtSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }
}
