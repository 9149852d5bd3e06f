/*
 * Jackson type token for the appointment list reply. It keeps the element type AppointDetailData,
 * which type erasure would otherwise drop when parsing.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.AppointDetailData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * My appointment response data type reference
 */
class DateListType extends TypeReference<FFResponse<List<AppointDetailData>>> {

    final DateListCallback callback;

    DateListType(DateListCallback callback) {
        this.callback = callback;
    }
}
