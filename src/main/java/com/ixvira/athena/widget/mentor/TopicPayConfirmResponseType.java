/*
 * Subclasses Jackson's TypeReference so FFResponse<ConfirmData> keeps its generic type during
 * parsing; parent holds the creating callback.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.athena.model.ConfirmData;
import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class TopicPayConfirmResponseType extends TypeReference<FFResponse<ConfirmData>> {
    final TopicPayCallback parent;

    TopicPayConfirmResponseType(TopicPayCallback parent) {
        this.parent = parent;
    }
}
