/*
 * Sends error reports to the log_receiver service as POST requests. buildDeviceInfo must run
 * first, because it caches the device query string that every report carries. reportThrowable and
 * reportMessage both go through sendError, which builds the parameter map and creates the shared
 * ApiClient on first use. Because that client reads ApiClient's static base URL, ApiClient.init
 * must also have run before the first report.
 */
package com.ixvira.seiya.log;

import android.text.TextUtils;

import com.ixvira.seiya.QijiApplication;
import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.util.StackTraces;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LogReporter {
    private static ApiClient logClient;

    private static String endpoint;
    private static boolean debugMode;
    private static String deviceInfo;

    /**
     * Joins app fields into a key=value&key=value string. Only manufacturer, device model and
     * device id are URL-encoded, and a null device id is sent as empty. The result is stored in
     * deviceInfo for later reports and also returned.
     */
    public static String buildDeviceInfo(QijiApplication app) {
        debugMode = app.debugMode;
        try {
            deviceInfo = "os_type=" + app.osType
                    + "&os_version=" + QijiApplication.osRelease
                    + "&network=" + app.network
                    + "&screen_size=" + app.screenWidth + "x" + app.screenHeight
                    + "&manufacturer=" + URLEncoder.encode(app.manufacturer, "UTF-8")
                    + "&device_model=" + URLEncoder.encode(app.deviceModel, "UTF-8")
                    + "&device_num=" + URLEncoder.encode(app.deviceId == null ? "" : app.deviceId, "UTF-8")
                    + "&app_version=" + app.versionCode
                    + "&app_version_name=" + app.versionName
                    + "&app_name=" + app.prefsName
                    + "&user_id=" + app.userId
                    + "&uuid=" + app.uuid
                    + "&channel=" + app.channel;
        } catch (UnsupportedEncodingException e) {
            // On failure, deviceInfo keeps its previous value, which is null on the first call,
            // and that value is returned.
            e.printStackTrace();
        }

        return deviceInfo;
    }

    public static void setEndpoint(String ep) {
        endpoint = ep;
        if (!endpoint.endsWith("?")) {
            endpoint += "?";
        }
    }

    /**
     * Null or empty errors are dropped without sending. The URL-encoded entity and classType are
     * added only when type is non-null. device_info is whatever buildDeviceInfo last cached.
     */
    public static void sendError(String error, String entity, Type type) {
        if (TextUtils.isEmpty(error)) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("error", error);
        params.put("device_info", deviceInfo);

        if (type != null) {
            try {
                params.put("result", URLEncoder.encode(entity, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("classType", type.toString());
        }

        // Built on first use, after ApiClient.init has set the base URL.
        if (logClient == null) {
            logClient = new ApiClient("log_receiver");
        }
        // Posted to the receive path with a listener that ignores replies; failures still run the
        // base listener's error chain.
        logClient.requestPost("receive", params, new NoOpLogListener());
    }

    public static void reportThrowable(Throwable throwable) {
        // Sends the full stack trace as the error text, with no entity and no type.
        sendError(StackTraces.getFullStackTrace(throwable), null, null);
    }

    public static void reportMessage(String msg) {
        sendError(msg, null, null);
    }
}
