/*
 * Static request builders for articles: hot and subscribed lists, detail, search, tags, likes,
 * collections and the carousel list. Each joins a path prefix with a suffix, builds the parameters
 * with buildMap and calls doGet or doPost with the caller's listener, returning what BaseService
 * returns. Ids meant for the path are passed as trailing arguments after the listener.
 */
package com.ixvira.athena.service;

import android.text.TextUtils;

import com.ixvira.seiya.service.BaseService;
import com.ixvira.seiya.service.VolleyListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ReadService extends BaseService {
    /**
     * The first three prefixes end with "/", so suffixes are appended directly; READ_COLLECTION
     * has none, so its suffixes start with "/".
     */
    private static String READ_LIST = "article/";
    private static String READ_TAG = "tag/";
    private static String READ_LIKE = "like/";
    private static String READ_COLLECTION = "coll";

    public static String postAddLikeRead(int userId, int readId, VolleyListener listener) {
        return doPost(READ_LIKE + "plus", buildMap(new String[]{"userId", "articleId"}, userId, readId), listener);
    }

    public static String postDelLikeRead(long userId, int readId, VolleyListener listener) {
        return doPost(READ_LIKE + "minus", buildMap(new String[]{"userId", "articleId"}, userId, readId), listener);
    }

    public static String postAddCollRead(int userId, int readId, VolleyListener listener) {
        return doPost(READ_COLLECTION + "/add", buildMap(new String[]{"userId", "articleId"}, userId, readId), listener);
    }

    public static String postDelCollRead(int userId, int readId, VolleyListener listener) {
        return doPost(READ_COLLECTION + "/cancel", buildMap(new String[]{"userId", "articleId"}, userId, readId), listener);
    }

    public static String getAllCollRead(int userId, VolleyListener listener) {
        // Sends exactly the same request as getAllColRead below: the collection path with userId
        // as a trailing argument.
        return doGet(READ_COLLECTION, null, listener, userId);
    }

    public static String getHotRead(int page, VolleyListener listener) {
        return doGet(READ_LIST + "hot_list", buildMap(new String[]{"page"}, page), listener);
    }

    public static String getSubRead(int page, String tags, VolleyListener listener) {
        // An empty or null tag string leaves "tagIds" out of the request; otherwise the string
        // goes as given, with no splitting.
        return TextUtils.isEmpty(tags) ? doGet(READ_LIST + "sub_list", buildMap(new String[]{"page"}, page), listener)
                : doGet(READ_LIST + "sub_list", buildMap(new String[]{"page", "tagIds"}, page, tags), listener);
    }

    public static String getReadShuffling(VolleyListener listener) {
        return doGet("shuffling/list", null, listener);
    }

    public static String getReadDetail(int userId, int articleId, VolleyListener listener) {
        return doGet(READ_LIST + "detail", buildMap(new String[]{"userId", "articleId"}, userId, articleId), listener);
    }

    public static String getReadTag(VolleyListener listener) {
        return doGet(READ_TAG + "list", null, listener);
    }

    public static String postTagChoose(int userId, String tags, VolleyListener listener) {
        // userId is sent twice: as a parameter and again as a trailing argument after the
        // listener.
        return doPost(READ_TAG + "update_tags", buildMap(new String[]{"userId", "tagIds"}, userId, tags), listener, userId);
    }

    public static String getAllColRead(int userId, VolleyListener listener) {
        return doGet(READ_COLLECTION, null, listener, userId);
    }

    public static String getSearchRead(String key, int page, VolleyListener listener) {
        // Falls back to the raw key if encoding throws; with "utf-8", which every Java runtime
        // supports, the encoded form is used, for example "a b" becomes "a+b".
        String in = key;
        try {
            in = URLEncoder.encode(key, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return doGet(READ_LIST + "search", buildMap(new String[]{"page", "key"}, page, in), listener);
    }
}
