/*
 * Jackson type token for a reply whose data is a plain string, used by TodayStudyCallback.
 */
package com.ixvira.athena.widget.guide;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class StringResponseTypeRef extends TypeReference<FFResponse<String>> {
    final TodayStudyCallback parent;

    StringResponseTypeRef(TodayStudyCallback todayStudyCallback) {
        this.parent = todayStudyCallback;
    }
}
