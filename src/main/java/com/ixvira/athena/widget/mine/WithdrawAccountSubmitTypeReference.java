/*
 * Gives Jackson the generic type FFResponse<String>, so JsonUtils.fromJson can parse the account
 * submit reply with String data.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class WithdrawAccountSubmitTypeReference extends TypeReference<FFResponse<String>> {

    final WithdrawAccountSubmitCallback callback;

    WithdrawAccountSubmitTypeReference(WithdrawAccountSubmitCallback callback) {
        this.callback = callback;
    }
}
