/*
 * Captures FFResponse<Integer> as a Jackson TypeReference, so OrderIdCallback can deserialize the
 * order id reply with its generic type intact.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class IntegerResponseType extends TypeReference<FFResponse<Integer>> {

    final OrderIdCallback callback;
    IntegerResponseType(OrderIdCallback param) {
        callback = param;
    }
}
