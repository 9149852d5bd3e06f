package com.ixvira.athena;

import com.android.volley.RequestQueue;
import com.ixvira.seiya.service.ApiClient;
import com.ixvira.seiya.service.BaseService;
import com.ixvira.seiya.service.MultipartUploader;
import com.ixvira.seiya.util.PrefsUtils;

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
            clear(PrefsUtils.class, "prefs");
            clear(ApiClient.class, "requestQueue");
            clear(BaseService.class, "queue");
            clear(MultipartUploader.class, "requestQueue");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Thread.setDefaultUncaughtExceptionHandler(RUNTIME_HANDLER);
        instance = null;
        messageModel = null;
        pushMsg = null;
        super.onCreate();
    }

    /** Empties a static field; a request queue left from the last test is stopped first. */
    private static void clear(Class<?> owner, String name) throws Exception {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        if (old instanceof RequestQueue) {
            ((RequestQueue) old).stop();
        }
        f.set(null, null);
    }
}
