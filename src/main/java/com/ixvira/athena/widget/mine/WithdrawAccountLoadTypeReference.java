/*
 * Gives Jackson the generic type FFResponse<UserAccount>, so JsonUtils.fromJson can parse the
 * account reply into a typed UserAccount.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.UserAccount;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class WithdrawAccountLoadTypeReference extends TypeReference<FFResponse<UserAccount>> {
    final WithdrawAccountLoadCallback callback;

    WithdrawAccountLoadTypeReference(WithdrawAccountLoadCallback callback) {
        this.callback = callback;
    }
}
