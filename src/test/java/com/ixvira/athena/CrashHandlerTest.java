/*
 * Robolectric tests around crash reporting and device identity, with a stub API server started
 * before each test and stopped after it. The first test throws on a worker thread and checks that
 * the crash reaches TestPalaceApplication.lastCrash and that a log row holding its message arrives
 * at the server. The others check that a null deviceId is reported with an empty device_num, and
 * that initDeviceId falls back to ANDROID_ID without phone permission.
 */
package com.ixvira.athena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixvira.seiya.log.LogReporter;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server on fixed port 8765 for each test; tearDown stops it so the next test can
        // bind the same port.
        server = ApiServer.start(8765);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void crashIsReportedThenPassedToThePreviousHandler() throws Exception {
        // By this point app start has installed CrashHandler as the default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        final RuntimeException crash = new IllegalStateException("boom in worker");
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw crash;
            }
        });
        worker.start();
        // The runtime runs the uncaught handler on the dying thread, so join returns only after it
        // has finished.
        worker.join();
        // assertSame proves the very same exception object was handed on.
        assertSame(crash, TestPalaceApplication.lastCrash);

        List<Map<String, Object>> logs = server.store.table("logs");
        // The upload is asynchronous: this polls up to 250 times 20 ms, five seconds in all, and
        // stops as soon as a row appears.
        for (int i = 0; i < 250 && logs.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(logs.get(0).get("error")).contains("boom in worker"));
    }

    @Test
    public void aDeviceWhoseIdLookupFailedIsReportedWithAnEmptyId() {
        PalaceApplication app = (PalaceApplication) RuntimeEnvironment.getApplication();
        // A null deviceId stands for an ID lookup that failed.
        app.deviceId = null;
        assertTrue(LogReporter.buildDeviceInfo(app).contains("&device_num=&"));
    }

    @Test
    public void aDeviceWithoutPhonePermissionOrAMacOfItsOwnIsNamedByItsAndroidId() {
        PalaceApplication app = (PalaceApplication) RuntimeEnvironment.getApplication();
        // Permission and ANDROID_ID are set before initDeviceId runs, so its fallback reads them.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e4d3c2b1a09f876");
        app.initDeviceId();
        assertEquals("5e4d3c2b1a09f876", app.deviceId);
    }
}
