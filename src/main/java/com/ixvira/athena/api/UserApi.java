/*
 * Exposes the user, coupon and feedback requests as one method each, turning the arguments into a
 * path and a parameter map and handing both to an ApiClient. Two clients are built once per
 * instance, one for "user" and one for "coupon", while postAdvice builds a new "feed_back" client
 * on each call. Results reach the caller through the BaseResponseListener it passes, except in
 * logout and updateField, which use ApiClient.createDefaultListener(). register and updatePassword
 * drop the String the client returns.
 */
package com.ixvira.athena.api;

import com.ixvira.athena.model.UserAccount;
import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseResponseListener;
import com.ixvira.seiya.util.MapUtils;

import java.util.HashMap;
import java.util.Map;

public class UserApi {

    private ApiClient userService;
    private ApiClient couponService;

    public UserApi() {
        userService = new ApiClient("user");
        couponService = new ApiClient("coupon");
    }

    public String getAccount(int userId, BaseResponseListener listener) {
        return userService.requestGet(userId + "/account", null, listener);
    }

    public String updateAccount(UserAccount account, BaseResponseListener listener) {
        // The key names and the values are listed in the same order; account must not be null,
        // because its fields are read directly.
        Map params = MapUtils.buildParams(new String[]{"alipayAccount", "alipayName", "pid"}, account.alipayAccount, account.alipayName, account.pid);
        return userService.requestPost("update/account", params, listener);
    }

    public String getAllCoupons(BaseResponseListener listener) {
        return couponService.requestGet("all", null, listener);
    }

    public String logout(String sessionId) {
        // sessionId travels as an extra trailing argument, not as a body parameter.
        return userService.requestPost("logout", null, ApiClient.createDefaultListener(), sessionId);
    }

    public String takeCash(String paid_account, int cash, BaseResponseListener listener) {
        // cash is passed as an int, so only whole amounts can be requested.
        Map params = MapUtils.buildParams(new String[]{"paid_account", "cash"}, paid_account, cash);
        return userService.requestPost("take_cash", params, listener);
    }

    public String updateAvatar(String path, BaseResponseListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("avatar", path);
        return userService.requestPost("update/avatar", map, listener);
    }

    public String updateField(String field, Object value) {
        Map<String, String> map = new HashMap<>();
        // value must not be null, because toString is called on it; for example,
        // updateField("age", 5) sends age=5.
        map.put(field, value.toString());
        // The field name is also passed as a trailing argument after the default listener.
        return userService.requestPost("update", map, ApiClient.createDefaultListener(), field);
    }

    public String sendVerifyCode(String phone, String type, BaseResponseListener listener) {
        // There is no parameter map: the phone number is the path, and "vCode" and type follow as
        // trailing arguments.
        return userService.requestGet(phone, null, listener, "vCode", type);
    }

    public String findPassword(String phone, String password, String vcode, BaseResponseListener listener) {
        // The phone number is part of the path, while the new password and the code go in the
        // parameters.
        return userService.requestPost(phone + "/findPass", MapUtils.buildParams(new String[]{"passwd", "vCode"}, password, vcode), listener);
    }

    public String login(String phone, String password, String deviceNum, String type, BaseResponseListener listener) {
        return userService.requestPost("login", MapUtils.buildParams(new String[]{"phone", "passwd", "deviceNum", "type"}, phone, password, deviceNum, type), listener);
    }

    public void register(String phone, String password, String deviceNum, String vCode, String nick, BaseResponseListener listener) {
        userService.requestPost("register", MapUtils.buildParams(new String[]{"phone", "passwd", "deviceNum", "vCode", "nick"}, phone, password, deviceNum, vCode, nick), listener);
    }

    public String getUser(BaseResponseListener listener) {
        return userService.requestGet("get", null, listener);
    }

    public void updatePassword(String oldPass, String newPass, BaseResponseListener listener) {
        // The old password goes under the key "pass" and the new one under "newPass".
        userService.requestPost("update/pass", MapUtils.buildParams(new String[]{"pass", "newPass"}, oldPass, newPass), listener);
    }

    public String getTakeCashRecords(BaseResponseListener listener) {
        return userService.requestGet("take_cash", null, listener);
    }

    public String getWithdrawAccount(BaseResponseListener listener) {
        return userService.requestGet("account", null, listener);
    }

    public String postAdvice(String phone, String content, BaseResponseListener listener) {
        return new ApiClient("feed_back").requestPost("add_advice", MapUtils.buildParams(new String[]{"phone", "content"}, phone, content), listener);
    }
}
