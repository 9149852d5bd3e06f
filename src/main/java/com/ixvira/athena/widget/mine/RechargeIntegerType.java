/*
 * Captures FFResponse<Integer> so RechargeResponseCallback can parse the integer it copies into
 * userData.account.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class RechargeIntegerType extends TypeReference<FFResponse<Integer>> {

    RechargeIntegerType(RechargeResponseCallback rechargeResponseCallback) {
        super();
    }
}
