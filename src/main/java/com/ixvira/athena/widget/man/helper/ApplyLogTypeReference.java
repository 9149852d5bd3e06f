/*
 * Jackson type token for an FFResponse wrapping a list of ApplyLogModel; as a subclass it keeps
 * that full generic type readable at runtime for JsonUtils.fromJson.
 */
package com.ixvira.athena.widget.man.helper;

import com.ixvira.athena.model.ApplyLogModel;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class ApplyLogTypeReference extends TypeReference<FFResponse<List<ApplyLogModel>>> {
    final ApplyLogCallback callback;

    ApplyLogTypeReference(ApplyLogCallback a){
        super();
        callback = a;
    }
}
