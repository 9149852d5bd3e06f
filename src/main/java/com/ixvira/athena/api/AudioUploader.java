package com.ixvira.athena.api;

import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.service.MultipartUploader;
import com.ixvira.seiya.util.MapUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads one audio file as a multipart form, like the post image upload; the reply's data is the
 * file's URL.
 */
public class AudioUploader {

    public void upload(File file, BaseResponseListener listener) {
        Map<String, File> files = new HashMap<>();
        files.put("file", file);
        MultipartUploader.uploadFiles(ApiClient.httpBase + "/upload/file",
                MapUtils.buildParams(new String[]{"fileFolder"}, "audio"), files, listener);
    }
}
