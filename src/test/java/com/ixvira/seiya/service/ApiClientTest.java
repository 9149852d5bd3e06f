package com.ixvira.seiya.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.ixvira.stubserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(8765);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A failed request passes a subclass's onError on to the base's toast and callback. */
    @Test
    public void failedRequestReachesTheDefaultErrorHandling() throws Exception {
        final Boolean[] result = new Boolean[1];
        new ApiClient("nothing").requestGet("here", null,
                new BaseResponseListener(RuntimeEnvironment.getApplication(), r -> result[0] = r) {
                    @Override
                    public void onError(VolleyError e) {
                        super.onError(e);
                    }
                });
        for (int i = 0; i < 500 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(Boolean.FALSE, result[0]);
        assertEquals("请求服务器出错", ShadowToast.getTextOfLatestToast());
    }
}
