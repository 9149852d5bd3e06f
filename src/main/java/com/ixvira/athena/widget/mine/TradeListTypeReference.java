/*
 * Gives Jackson the nested generic type FFResponse<PageResponse<UserTradeModel>>, so
 * JsonUtils.fromJson can parse a paged trade reply down to typed items.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.UserTradeModel;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.type.TypeReference;

class TradeListTypeReference extends TypeReference<FFResponse<PageResponse<UserTradeModel>>> {
    final TradeListCallback callback;

    TradeListTypeReference(TradeListCallback callback) {
        this.callback = callback;
    }
}
