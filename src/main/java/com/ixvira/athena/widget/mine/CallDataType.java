/*
 * Jackson type token that keeps the full generic type FFResponse<CallData>, so JsonUtils.fromJson
 * can parse a call request reply into typed data.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.CallData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Mine mentor call data type
 */
class CallDataType extends TypeReference<FFResponse<CallData>> {

    final CallRequestCallback callback;

    CallDataType(CallRequestCallback callback) {
        this.callback = callback;
    }
}
