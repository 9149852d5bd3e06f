/*
 * Jackson type token that lets the mentor status reply parse into FFResponse<ApplyMentorStat>,
 * keeping the generic argument at run time.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.ApplyMentorStat;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

/**
 * Apply mentor stat type reference
 */
class MentorStatType extends TypeReference<FFResponse<ApplyMentorStat>> {

    final MentorStatCallback callback;

    MentorStatType(MentorStatCallback callback) {
        this.callback = callback;
    }
}
