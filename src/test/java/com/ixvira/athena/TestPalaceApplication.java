package com.ixvira.athena;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

/**
 * The application under Robolectric. It does what the device does before the app's own onCreate:
 * the installer's native library folder (Fresco's SoLoader reads it), the runtime's default
 * handler for uncaught exceptions (here it keeps the crash), and a fresh process for each test
 * (the app's statics start empty).
 */
public class TestPalaceApplication extends PalaceApplication {
    /** The last crash the runtime's handler received. */
    public static Throwable lastCrash;

    private static final Thread.UncaughtExceptionHandler RUNTIME_HANDLER =
            new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    lastCrash = e;
                    e.printStackTrace();
                }
            };

    @Override
    public void onCreate() {
        try {
            File dir = Files.createTempDirectory("athena-lib").toFile();
            dir.deleteOnExit();
            getApplicationInfo().nativeLibraryDir = dir.getAbsolutePath();
            for (String[] owner : STATICS) {
                for (int i = 1; i < owner.length; i++) {
                    clear(owner[0], owner[i]);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        lastCrash = null;
        Thread.setDefaultUncaughtExceptionHandler(RUNTIME_HANDLER);
        super.onCreate();
    }

    /**
     * The statics a process starts without (class name, then its fields): caches of the app's
     * objects, the singletons holding a context, and the stand-ins' switches that tests set.
     * One JVM runs every test, so the last test's values would otherwise carry over.
     */
    private static final String[][] STATICS = {
            {"com.ixvira.athena.PalaceApplication", "instance", "messageModel", "pushMsg", "messageHandler"},
            {"com.ixvira.seiya.util.PrefsUtils", "prefs"},
            {"com.ixvira.seiya.service.ApiClient", "requestQueue"},
            {"com.ixvira.seiya.service.BaseService", "queue"},
            {"com.ixvira.seiya.service.MultipartUploader", "requestQueue"},
            {"com.ixvira.seiya.log.LogReporter", "logClient"},
            {"com.ixvira.seiya.util.ToastUtils", "toast"},
            {"com.ixvira.seiya.util.ShareManager", "socialService"},
            {"com.ixvira.seiya.wechat.WechatPayUtil", "wxAPI"},
            {"com.ixvira.seiya.wechat.WxPayHelper", "wxApi"},
            {"com.ixvira.athena.CrashHandler", "INSTANCE"},
            {"com.ixvira.athena.utils.InterViewFlowManager", "mInstance"},
            {"com.ixvira.athena.widget.MainActivity", "messageHandler"},
            {"com.ixvira.athena.push.MiReceiver", "context"},
            {"com.ixvira.athena.push.PushReceiver", "pushContext"},
            {"com.ixvira.athena.push.UMengPushHandler", "context"},
            {"com.ixvira.athena.widget.community.CommunityHolder", "maxImageWidth"},
            {"com.ixvira.athena.widget.community.CommunityPageHolder", "maxImageWidth"},
            {"com.tencent.mm.sdk.openapi.WXAPIFactory", "paid"},
            {"com.alipay.sdk.app.PayTask", "paid"},
            {"com.umeng.message.PushAgent", "instance"},
            {"com.umeng.update.UmengUpdateAgent", "listener"},
    };

    /**
     * At the test's end the requests still out are cancelled and their queues stopped, so that no
     * late reply (the server has stopped) reaches the next test's main looper.
     */
    @Override
    public void onTerminate() {
        try {
            for (String[] owner : STATICS) {
                for (int i = 1; i < owner.length; i++) {
                    Field f = field(owner[0], owner[i]);
                    Object old = f == null ? null : f.get(null);
                    if (old instanceof RequestQueue) {
                        ((RequestQueue) old).cancelAll(new RequestQueue.RequestFilter() {
                            @Override
                            public boolean apply(Request<?> request) {
                                return true;
                            }
                        });
                        ((RequestQueue) old).stop();
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onTerminate();
    }

    /** A static field, or null for a class left out of the build. */
    private static Field field(String owner, String name) throws Exception {
        Class<?> c;
        try {
            c = Class.forName(owner);
        } catch (ClassNotFoundException e) {
            return null;
        }
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Sets a static field back to null, false or 0. */
    private static void clear(String owner, String name) throws Exception {
        Field f = field(owner, name);
        if (f == null) {
            return;
        }
        Class<?> t = f.getType();
        f.set(null, t == boolean.class ? Boolean.FALSE : t == int.class ? Integer.valueOf(0) : null);
    }
}
