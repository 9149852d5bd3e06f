/*
 * Static request builders for mentor profiles, comments, filters, follows and appointments. Each
 * joins one of the path prefixes below with an action suffix, pairs parameter names with values
 * through buildMap, and passes the result to doGet or doPost with the caller's listener, returning
 * what BaseService returns. Ids that belong in the path, such as mentorId or apmtId, go as
 * trailing arguments after the listener. postCallRequest differs by calling doRequest with a
 * complete URL, an explicit POST method and an empty extras array.
 */
package com.ixvira.athena.service;

import android.util.Log;

import com.android.volley.Request;
import com.ixvira.seiya.service.BaseService;
import com.ixvira.seiya.service.VolleyListener;

public class MentorService extends BaseService {
    /**
     * These are prefixes; each method adds its own suffix, for example "mentor" plus "/detail" or
     * "/list".
     */
    private static String MENTOR = "mentor";
    private static String TOPIC_DETAIL = "topic/detail";
    private static String MENTOR_FILTERS = "mentor_tag/get";
    private static String MENTOR_COMMENT = "apmt_comment";
    private static String DATE = "appointment";

    public static String getMentorMainInfo(int mentorId, VolleyListener listener) {
        return doGet(MENTOR + "/detail", null, listener, mentorId);
    }

    public static String getMentorMainEvaluate(int mentorId, VolleyListener listener) {
        return doGet(MENTOR_COMMENT + "/main_page_comment", null, listener, mentorId);
    }

    public static String getMentorEvaluateList(int mentorId, VolleyListener listener) {
        return doGet(MENTOR_COMMENT + "/mentor", null, listener, mentorId);
    }

    public static String postMentoComment(int apmtId, int score, String comment, VolleyListener listener) {
        // buildMap pairs names and values by position, so the three names must stay in the same
        // order as apmtId, score and comment.
        return doPost(MENTOR_COMMENT + "/create", buildMap(new String[]{"apmtId", "score", "comment"}, apmtId, score, comment), listener);
    }

    public static String getFilterList(VolleyListener listener) {
        return doGet(MENTOR_FILTERS, null, listener);
    }

    public static String getMentorList(int filterId, int page, VolleyListener listener) {
        // The filter id goes to the server under the key "tid", not under a name matching the
        // argument.
        return doGet(MENTOR + "/list", buildMap(new String[]{"tid", "page"}, filterId, page), listener);
    }

    public static String getTopicDetail(long topicId, VolleyListener listener) {
        return doGet(TOPIC_DETAIL, null, listener, topicId);
    }

    /**
     * 获取 喜欢的导师列表
     */
    public static String getAllLikeMentors(long userId, VolleyListener listener) {
        Log.e("userId", "" + userId);
        return doGet(MENTOR + "/follow", buildMap(new String[]{"userId"}, userId), listener);
    }

    /**
     * 添加 喜欢的导师
     */
    public static String addLikeMentor(int mentorId, VolleyListener listener) {
        // Following and unfollowing both POST with no body; the mentor id travels only as the
        // trailing argument.
        return doPost(MENTOR + "/follow", null, listener, mentorId);
    }

    /**
     * 删除 喜欢的导师
     */
    public static String delLikeMentor(int mentorId, VolleyListener listener) {
        return doPost(MENTOR + "/unfollow", null, listener, mentorId);
    }

    public static String postDateMentor(int topicId, String name, String phone, String apmtTime, String aboutMe, String careAbout, String vCode, VolleyListener listener) {
        // The appointment time is already a string here, and the seven names line up one-to-one
        // with the seven values that follow.
        return doPost(DATE + "/create", buildMap(new String[]{"topicId", "name", "phone", "apmtTime", "aboutMe", "careAbout", "vCode"}, topicId, name, phone, apmtTime, aboutMe, careAbout, vCode), listener);
    }

    public static String getPayConfirm(int apmtId, VolleyListener listener) {
        return doGet(DATE + "/confirm", buildMap(new String[]{"apmtId"}, apmtId), listener);
    }

    public static String postPayUpdate(int apmtId, int couponId, VolleyListener listener) {
        return doPost(DATE + "/pay", buildMap(new String[]{"apmtId", "couponId"}, apmtId, couponId), listener);
    }

    public static String getAppointmentList(int state, int page, VolleyListener listener) {
        return doGet(DATE + "/list", buildMap(new String[]{"state", "page"}, state, page), listener);
    }

    public static String getMentorAppointmentList(int state, int page, VolleyListener listener) {
        // Same state and page parameters as getAppointmentList, but the mentor-side path
        // "list_by_mentor".
        return doGet(DATE + "/list_by_mentor", buildMap(new String[]{"state", "page"}, state, page), listener);
    }

    public static String getMentorLikeList(int tempPage, VolleyListener listener) {
        // Hits the same "mentor/follow" path as getAllLikeMentors, but with no parameters at all.
        return doGet(MENTOR + "/follow", null, listener);
    }

    public static String getDateDetail(int apmtId, VolleyListener listener) {
        return doGet(DATE + "/detail", null, listener, apmtId);
    }

    /**
     * 通知客服拨号
     */
    public static String postCallRequest(int apmtId, VolleyListener listener) {
        // A full URL is given instead of a relative path, so this request does not go through the
        // service base host used by the other methods.
        return doRequest("http://203.0.113.10/callCenter/create_call", null,
                buildMap(new String[]{"appointmentId"}, apmtId), Request.Method.POST, listener, new Object[]{});
    }

}
