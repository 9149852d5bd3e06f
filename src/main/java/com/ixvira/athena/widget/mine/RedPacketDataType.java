/*
 * Captures FFResponse<RedPacketData> so RedPacketResponseCallback can parse the red packet
 * description from JSON.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.RedPacketData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class RedPacketDataType extends TypeReference<FFResponse<RedPacketData>> {

    RedPacketDataType(RedPacketResponseCallback redPacketResponseCallback) {
        super();
    }
}
