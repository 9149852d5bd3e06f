/*
 * Static account and profile operations that call BaseService directly. Requests use the base path
 * "user" or "trainee", and the action names and ids are passed as trailing arguments after the
 * listener, in an order that differs between methods. Methods without a listener argument use
 * BaseService.getListener(). pullMessage is the call MessageService makes on each poll.
 */
package com.ixvira.athena.service;

import com.ixvira.athena.helper.FormatUtil;
import com.ixvira.athena.model.TraineeModel;
import com.ixvira.athena.model.UserData;
import com.ixvira.seiya.service.BaseService;
import com.ixvira.seiya.service.VolleyListener;

import java.util.HashMap;
import java.util.Map;

public class UserService {
    private static final String SERVICE_TRAINEE = "trainee";
    private static String SERVICE = "user";
    private static final int USER_TYPE = 1;

    public static String getVCode(String phone, String type, VolleyListener listener) {
        // The trailing arguments go in the order phone, "vCode", type.
        return BaseService.doGet(SERVICE, null, listener, phone, "vCode", type);
    }

    /**
     * Returns nothing, so callers of register and changePass cannot get the string doPost returns.
     */
    public static void register(String phone, String passwd, String deviceNum, String vCode, String nick, VolleyListener listener) {
        BaseService.doPost(SERVICE, BaseService.buildMap(new String[]{"phone", "passwd", "deviceNum", "vCode", "nick"}, phone, passwd, deviceNum, vCode, nick), listener, "register");
    }

    public static void changePass(String pass, String newPass, VolleyListener listener) {
        BaseService.doPost(SERVICE, BaseService.buildMap(new String[]{"pass", "newPass"}, pass, newPass), listener, "update/pass");
    }

    public static String findPwd(String phone, String passwd, String vCode, VolleyListener listener) {
        // The phone is not a parameter here but the first trailing argument, placed before
        // "findPass".
        return BaseService.doPost(SERVICE, BaseService.buildMap(new String[]{"passwd", "vCode"}, passwd, vCode), listener, phone, "findPass");
    }

    public static String login(String phone, String passwd, String deviceNum, String type, VolleyListener listener) {
        return BaseService.doPost(SERVICE, BaseService.buildMap(new String[]{"phone", "passwd", "deviceNum", "type"}, phone, passwd, deviceNum, type), listener, "login");
    }

    public static String putCompleteInfo(UserData user, VolleyListener listener) {
        // The birthday is formatted with the pattern yyyy-MM-dd before sending, and the user's id
        // precedes the "complete" action.
        return BaseService.doPost(SERVICE, BaseService.buildMap(new String[]{"nick", "userName", "sex", "city", "birthDay", "univName", "inYear"},
                user.nick, user.userName, user.sex, user.city, FormatUtil.formatDate(user.birthDay, "yyyy-MM-dd"), user.univName, user.inYear), listener, user.getId(), "complete");
    }

    public static String logout(String sid) {
        // The session id follows "logout" as a trailing argument, and the default listener handles
        // the reply.
        return BaseService.doPost(SERVICE, null, BaseService.getListener(), "logout", sid);
    }

    public static String getAccount(int userId, VolleyListener listener) {
        // Here the id comes before the action name, the reverse of logout's order.
        return BaseService.doGet(SERVICE, null, listener, userId, "account");
    }

    public static String getTrainee(int id, VolleyListener listener) {
        return BaseService.doGet(SERVICE_TRAINEE, null, listener, id, "get");
    }

    public static String updateTrainee(TraineeModel trainee, VolleyListener listener) {
        return BaseService.doPost(SERVICE_TRAINEE, BaseService.buildMap(new String[]{"type", "univName", "grade", "profession", "workYear"}, trainee.type, trainee.univName, trainee.grade, trainee.profession, trainee.workYear), listener, "save");
    }

    public static String getCoupon(VolleyListener listener) {
        return BaseService.doGet("coupon/all", null, listener);
    }

    /**
     * 获取 用户的消息记录
     */
    public static String getMessage(VolleyListener listener) {
        return BaseService.doGet("message/list", null, listener);
    }

    /**
     * 提交 消息状态
     */
    public static String readMessage(long messageId, VolleyListener listener) {
        // The id is sent as its decimal string under "id".
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(messageId));
        return BaseService.doPost("message/readed", params, listener);
    }

    /**
     * 提交 消息状态
     */
    public static String readMessage(long messageId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(messageId));
        return BaseService.doPost("message/readed", params, BaseService.getListener());
    }

    /**
     * 修改 用户的信息
     */
    public static String update(String prop, Object value) {
        Map<String, String> params = new HashMap<>();
        // prop is both the parameter name and the path segment after "update"; value must be
        // non-null, since toString is called on it.
        params.put(prop, value.toString());
        return BaseService.doPost(SERVICE, params, BaseService.getListener(), "update", prop);
    }

    /**
     * 拉取 新消息
     */
    public static String pullMessage(VolleyListener listener) {
        return BaseService.doGet("message/show_list", null, listener);
    }

    public static String getUserInfo(VolleyListener listener) {
        return BaseService.doGet(SERVICE, null, listener, "get");
    }
}
