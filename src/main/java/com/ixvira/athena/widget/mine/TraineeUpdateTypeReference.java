/*
 * Gives Jackson the generic type FFResponse<TraineeModel>, so JsonUtils.fromJson can parse the
 * trainee update reply into a typed model.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.TraineeModel;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class TraineeUpdateTypeReference extends TypeReference<FFResponse<TraineeModel>> {
    final TraineeUpdateCallback callback;

    TraineeUpdateTypeReference(TraineeUpdateCallback callback) {
        this.callback = callback;
    }
}
