/*
 * Gives Jackson the generic type FFResponse<TraineeModel>, so JsonUtils.fromJson parses the
 * trainee reply into a typed model.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.TraineeModel;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class TraineeLoadTypeReference extends TypeReference<FFResponse<TraineeModel>> {
    final TraineeLoadCallback callback;

    TraineeLoadTypeReference(TraineeLoadCallback callback) {
        this.callback = callback;
    }
}
