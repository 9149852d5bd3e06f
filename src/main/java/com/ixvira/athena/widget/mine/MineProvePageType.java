/*
 * Captures the type FFResponse<PageResponse<MineProveItemData>> so MineProveResponseCallback can
 * parse one page of items from JSON.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.MineProveItemData;
import com.ixvira.seiya.service.FFResponse;
import com.ixvira.seiya.service.PageResponse;

import org.codehaus.jackson.type.TypeReference;

class MineProvePageType extends TypeReference<FFResponse<PageResponse<MineProveItemData>>> {

    MineProvePageType(MineProveResponseCallback mineProveResponseCallback) {
        super();
    }
}
