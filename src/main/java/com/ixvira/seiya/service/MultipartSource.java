/*
 * Contract that lets the multipart stack read a request's files and text fields, both keyed by
 * form field name.
 */
package com.ixvira.seiya.service;

import java.io.File;
import java.util.Map;

public interface MultipartSource {
    public Map<String, File> getFiles();

    public Map<String, String> getParams();
}
