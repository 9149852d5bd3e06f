/*
 * Gives Jackson the generic type FFResponse<String>, so JsonUtils.fromJson can parse the
 * withdrawal reply.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class WithdrawApplyTypeReference extends TypeReference<FFResponse<String>> {

    final WithdrawApplyCallback callback;

    WithdrawApplyTypeReference(WithdrawApplyCallback callback) {
        this.callback = callback;
    }
}
