package com.ixvira.athena;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import com.facebook.common.file.FileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixvira.athena.helper.SessionPrefs;
import com.ixvira.athena.helper.StoragePaths;
import com.ixvira.athena.model.MessageModel;
import com.ixvira.athena.model.UserData;
import com.ixvira.athena.push.UMengPushHandler;
import com.ixvira.seiya.QijiApplication;
import com.ixvira.seiya.log.LogReporter;
import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseService;
import com.ixvira.seiya.service.MultipartUploader;
import com.ixvira.seiya.util.PrefsUtils;
import com.ixvira.seiya.util.ShareManager;
import com.ixvira.seiya.util.SystemProps;
import com.ixvira.seiya.wechat.WxPayApi;
import com.ixvira.seiya.wechat.WxPayHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.util.UUID;

/**
 * Application object that the rest of the app reaches through the static instance. onCreate fills
 * the inherited fields (packageName, prefsName, token, userId, uuid and others) that other
 * classes read.
 */
public class PalaceApplication extends QijiApplication {

    private DisplayMetrics displayMetrics = null;

    public static PalaceApplication instance;

    public static MessageModel messageModel;
    /** Raw payload of the last Getui push, parsed into messageModel by the screen it opens. */
    public static byte[] pushMsg;
    public static boolean isMiui;

    private static MessageHandler messageHandler;

    /**
     * The Handler binds to the Looper of whichever thread first creates it. setupPush creates it
     * from onCreate on the main thread.
     */
    public static MessageHandler getMessageHandler() {
        if (messageHandler == null) messageHandler = new MessageHandler();
        return messageHandler;
    }

    /**
     * Only one push service is active at a time. MIUI uses MiPush and UMeng is disabled; elsewhere
     * MiPush is unregistered and UMeng is enabled. osType records which one is in use.
     */
    private void setupPush() {
        userTag = SessionPrefs.getPushTag(this);

        // The handler must exist before the registration-id message below is posted.
        if (messageHandler == null) messageHandler = new MessageHandler();

        PushAgent mPushAgent;

        isMiui = SystemProps.isMiuiRom();
        mPushAgent = PushAgent.getInstance(this);
        if (isMiui) {
            osType = "MIUI";
            mPushAgent.disable();
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        } else {
            osType = "Android";
            MiPushClient.unregisterPush(this);
            mPushAgent.enable();
            mPushAgent.setNotificationClickHandler(getPushHandler());

            // The id is queued as what=1 instead of handled inline. handleRegistrationId then runs only
            // after onCreate returns, so instance is already set even though setupPush runs before
            // the assignment.
            Message message = Message.obtain();
            message.what = 1;
            message.obj = UmengRegistrar.getRegistrationId(this);
            messageHandler.sendMessage(message);
        }
    }

    private UMengPushHandler pushHandler;

    private UmengNotificationClickHandler getPushHandler() {
        if (pushHandler == null) {
            pushHandler = new UMengPushHandler();
        }
        return pushHandler;
    }

    public UserData userData;
    public String userTag;
    /**
     * Mentor id of a mentor page opened without one (a mentor's own page): no booking, no follow.
     */
    public final int INVALID_ID = 0;
    /** The role shown, 1 mentor or 0 student (CacheUtils keeps it as CURR_ID). */
    public int currentRole;
    boolean enabled = true;

    /**
     * Looks up this package's manifest meta-data through packageName, which onCreate sets to the
     * package name. If the package is not found, the fields keep their previous values.
     */
    private void readMetaData() {
        PackageManager packageManager = getPackageManager();
        try {
            Bundle metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            baseUrl = metaData.getString("HOST");
            fileHost = metaData.getString("FILE_HOST");
            debugMode = metaData.getBoolean("IS_DEBUG");
            channel = metaData.getString("UMENG_CHANNEL");
            String qqNumber = metaData.getString("QQ_CONTACT");
            if (qqNumber != null) qqNumber = qqNumber.substring(1);
            WxPayHelper.setConfig(metaData.getString("WECHAT_APP_ID"), metaData.getString("WECHAT_APP_SECRET"));
            WxPayApi.UNIFIED_ORDER_API = metaData.getString("WECHAT_UNIFIED_ORDER");

            PackageInfo pi = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            versionCode = pi.versionCode;
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
    }

    /**
     * Restores the saved session, user, login time, install id and push token from preferences.
     */
    private void loadUserInfo() {
        token = PrefsUtils.getSessionId(this);
        userData = SessionPrefs.getUserData(this);

        loginTime = PrefsUtils.getLoginTime(this);

        SharedPreferences prefs = PrefsUtils.getAppPrefs(this);

        if (userData != null) {
            userId = userData.id;

            // -1 means no login time was stored, so the 30-day clock starts now.
            if (loginTime == -1) {
                loginTime = System.currentTimeMillis();
                PrefsUtils.editAppPrefs(this).putLong("LOGIN_TIME", loginTime).commit();
            } else {
                // 1000L*60*60*24*30 = 2,592,000,000 ms. That exceeds the int maximum of
                // 2,147,483,647, so the long literal is required.
                if (System.currentTimeMillis() - loginTime > 1000L * 60 * 60 * 24 * 30) { // 1个月不登录重新登录
                    SessionPrefs.clearLoginInfo(this);
                }
            }
        }
        // Per-install random id, created once and written with commit() so every later launch
        // reuses it.
        uuid = prefs.getString("user_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("user_uuid", uuid).commit();
        }
        pushToken = SessionPrefs.getPushToken(this);
    }

    @Override
    public void onCreate() {
        // Must be set before readMetaData, which looks up the package by this name.
        packageName = getPackageName();
        prefsName = "ruhang";
        super.onCreate();
        loadUserInfo();
        setupPush();
        // loadUserInfo and setupPush run on every onCreate. The block below runs only for the
        // first instance.
        if (instance == null) {
            instance = this;
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
            // Fresco has to be initialized before any Drawee view is inflated.
            Fresco.initialize(this);
            readMetaData();
            ShareManager.configAnalytics(debugMode, this);

            ApiClient.init(this, "hades");
            BaseService.init(this, "hades");
            MultipartUploader.init(this);
            try {
                // If the temp directory cannot be created, the error is ignored and startup
                // continues.
                FileUtils.mkdirs(new File(StoragePaths.tempDir));
            } catch (Exception e) {

            }

            LogReporter.setEndpoint("http://t.tracker.example/rh/images/1x1.gif");
            LogReporter.buildDeviceInfo(this);

            Log.e("SESSION", uuid);
        }
    }

    /**
     * Metrics are cached on first use unless setDisplayMetrics supplied them earlier.
     */
    public float getDensity() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.density;
    }

    /**
     * Rounds to the nearest pixel. For example, 10dp at density 1.5 gives 15.5, which becomes 15;
     * 3dp gives 5.0, which becomes 5. For negative sizes the cast truncates toward zero.
     */
    public int dpToPx(double size) {
        return (int) (size * getDensity() + .5);
    }

    public void setDisplayMetrics(DisplayMetrics dm) {
        displayMetrics = dm;
    }

    /**
     * Uses the same cached metrics as getDensity.
     */
    public int getScreenWidth() {
        if (displayMetrics == null)
            setDisplayMetrics(getResources().getDisplayMetrics());
        return displayMetrics.widthPixels;
    }
}
