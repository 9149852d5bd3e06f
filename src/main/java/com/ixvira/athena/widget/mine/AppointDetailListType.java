/*
 * Captures the type FFResponse<List<AppointDetailData>> so JSON replies parse into a list of
 * appointment details.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class AppointDetailListType extends TypeReference<FFResponse<List<AppointDetailData>>> {

    AppointDetailListType(MentorDateCallback aThis) {
    }
}
