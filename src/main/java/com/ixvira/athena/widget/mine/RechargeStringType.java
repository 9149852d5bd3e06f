/*
 * Captures FFResponse<String> so RechargeStringCallback can parse the order reply it stores as
 * tradeNo.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class RechargeStringType extends TypeReference<FFResponse<String>> {

    RechargeStringType(RechargeStringCallback rechargeStringCallback) {
        super();
    }
}
