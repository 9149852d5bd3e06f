/*
 * Jackson type token for replies whose data field is a single Integer, FFResponse<Integer>. It is
 * constructed with a MineCountRequester.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Integer response type reference
 */
class IntegerResponseType extends TypeReference<FFResponse<Integer>> {

    final MineCountRequester requester;

    IntegerResponseType(MineCountRequester requester) {
        this.requester = requester;
    }
}
