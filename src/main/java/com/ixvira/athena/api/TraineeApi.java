/*
 * Trainee profile calls on one ApiClient for "trainee". Reading passes a null endpoint with userId
 * and "get" after the listener, and saving posts five TraineeModel fields by position.
 */
package com.ixvira.athena.api;

import com.ixvira.athena.model.TraineeModel;
import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

/**
 * The user's trainee profile (student or first job).
 */
public class TraineeApi {

    private ApiClient traineeService;

    public TraineeApi() {
        traineeService = new ApiClient("trainee");
    }

    public String getTrainee(int userId, BaseResponseListener listener) {
        return traineeService.requestGet(null, null, listener, userId, "get");
    }

    public String updateTrainee(TraineeModel trainee, BaseResponseListener listener) {
        // No user id is sent with the save, only the five profile fields.
        return traineeService.requestPost("save", MapUtils.buildParams(new String[]{"type", "univName", "grade", "profession", "workYear"},
                trainee.type, trainee.univName, trainee.grade, trainee.profession, trainee.workYear), listener);
    }
}
