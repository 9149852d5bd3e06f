/*
 * Static helpers for test-related endpoints: each builds a relative path and parameter map and
 * hands it to BaseService's doGet or doPost with the caller's listener, while voice files go
 * through MultipartUploader to the file host. Extra arguments after the listener, such as flowId
 * or taskId, are passed on to BaseService unchanged.
 */
package com.ixvira.athena.service;

import com.ixvira.seiya.service.BaseService;
import com.ixvira.seiya.service.MultipartUploader;
import com.ixvira.seiya.service.VolleyListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class JobService extends BaseService {
    private static String ALL_JOBS = "job/all";
    private static String ALL_QUESTIONS = "question";
    private static String POST_ANSWER = "answer";

    private static String VOICE_UPLOAD = "alala/upload";

    /**
     * 获取测试列表
     */
    public static String getJobList(VolleyListener listener) {
        return doGet(ALL_JOBS, null, listener);
    }

    /**
     * 获取 测试题目
     */
    public static String getQuestionList(long flowId, long userId, VolleyListener listener) {
        // The value doGet returns is discarded, and the fixed path "question" is returned instead,
        // so every caller gets the same string.
        doGet(ALL_QUESTIONS, buildMap(new String[]{"userId"}, userId), listener, flowId);
        return ALL_QUESTIONS;
    }

    /**
     * Sends the file through MultipartUploader under the folder value audio_answer and always
     * returns "upload". The path is wrapped as given; its existence is not checked here.
     */
    public static String postUploadVoiceFile(String filePath, VolleyListener listener) {
        Map<String, String> params = new HashMap<>();
        Map<String, File> files = new HashMap<>();
        params.put("fileFolder", "audio_answer");
        files.put("file", new File(filePath));

        // Unlike the other calls, the full URL is built here from the file host rather than given
        // as a relative path to doGet or doPost.
        MultipartUploader.uploadFiles(URL_START + application.fileHost + URL_SPLI + VOICE_UPLOAD, params, files, listener);
        return "upload";
    }

    /**
     * 上传问题答案
     */
    public static String postAnswer(long taskId, long questionId, String wavPath, boolean isLast, VolleyListener listener) {
        // isLast goes out with each answer as an ordinary parameter next to the question id and
        // recorded file path.
        return doPost(POST_ANSWER, buildMap(new String[]{"questionId", "wavPath", "isLast"}, questionId, wavPath, isLast), listener, taskId);
    }
}
