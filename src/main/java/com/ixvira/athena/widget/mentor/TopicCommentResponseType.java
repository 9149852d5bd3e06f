/*
 * Jackson TypeReference subclass that captures FFResponse<String> for parsing the comment reply;
 * parent holds its callback.
 */
package com.ixvira.athena.widget.mentor;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class TopicCommentResponseType extends TypeReference<FFResponse<String>> {
    final TopicCommentCallback parent;

    TopicCommentResponseType(TopicCommentCallback parent) {
        this.parent = parent;
    }
}
