/*
 * Jackson type token so that image-upload replies parse as an FFResponse holding a String; the
 * parent reference is kept but not read here.
 */
package com.ixvira.athena.widget.community;

import com.ixvira.seiya.service.FFResponse;

import org.codehaus.jackson.type.TypeReference;

class StringResponseType extends TypeReference<FFResponse<String>> {
    final ImageUploadCallback parent;

    StringResponseType(ImageUploadCallback parent) {
        this.parent = parent;
    }
}
