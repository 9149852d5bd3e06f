/*
 * Captures the full generic type FFResponse<Map<String, Object>> so that JsonUtils can rebuild it
 * when reading JSON.
 */
package com.ixvira.seiya.wechat;

import com.ixvira.seiya.service.FFResponse;

import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

class PrepayResponseType extends TypeReference<FFResponse<Map<String, Object>>> {
    final PrepayCallback handler;
    
    PrepayResponseType(PrepayCallback handler){
        this.handler = handler;
    }
}
