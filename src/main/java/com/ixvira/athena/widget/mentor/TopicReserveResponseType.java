/*
 * Jackson TypeReference subclass that captures FFResponse<String> for parsing the reservation
 * reply; parent holds its callback.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class TopicReserveResponseType extends TypeReference<FFResponse<String>> {
    final TopicReserveCallback parent;

    TopicReserveResponseType(TopicReserveCallback parent) {
        this.parent = parent;
    }
}
