package com.ixvira.athena;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
        server = ApiServer.start(8765);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void crashIsReportedThenPassedToThePreviousHandler() throws Exception {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        final RuntimeException crash = new IllegalStateException("boom in worker");
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                throw crash;
            }
        });
        worker.start();
        worker.join();
        assertSame(crash, TestPalaceApplication.lastCrash);

        List<Map<String, Object>> logs = server.store.table("logs");
        for (int i = 0; i < 250 && logs.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(logs.get(0).get("error")).contains("boom in worker"));
    }

    @Test
    public void aDeviceWhoseIdLookupFailedIsReportedWithAnEmptyId() {
        PalaceApplication app = (PalaceApplication) RuntimeEnvironment.getApplication();
        app.deviceId = null;
        assertTrue(LogReporter.buildDeviceInfo(app).contains("&device_num=&"));
    }
}
