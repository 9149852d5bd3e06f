/*
 * Tests the Volley-based client's error handling and retry policy. A failed request must still
 * reach the base listener's toast and its false callback, even through a subclass that overrides
 * onError. A timed-out request may be retried only once.
 */
package com.ixvira.seiya.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixvira.athena.widget.mine.MineTests;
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
        // A one-element array lets the lambda record the outcome; null means no answer yet.
        final Boolean[] result = new Boolean[1];
        // The stub server does not answer this client name and path, so the request fails.
        new ApiClient("nothing").requestGet("here", null,
                new BaseResponseListener(RuntimeEnvironment.getApplication(), r -> result[0] = r) {
                    @Override
                    public void onError(VolleyError e) {
                        super.onError(e);
                    }
                });
        MineTests.await(() -> result[0] != null);

        assertEquals(Boolean.FALSE, result[0]);
        assertEquals("请求服务器出错", ShadowToast.getTextOfLatestToast());
    }

    /** A request that keeps timing out gives up after its one retry. */
    @Test
    public void aTimedOutRequestIsRetriedOnlyOnce() throws Exception {
        // No request is sent. The retry policy is driven directly: the first retry returns
        // normally and the second throws the TimeoutError it was given.
        ApiStringRequest request = new ApiStringRequest(ApiClient.httpBase + "/slow", 0,
                new BaseResponseListener(RuntimeEnvironment.getApplication()) {
                });
        request.getRetryPolicy().retry(new TimeoutError());
        try {
            request.getRetryPolicy().retry(new TimeoutError());
            fail("retried a second time");
        } catch (TimeoutError expected) {
        }
    }
}
