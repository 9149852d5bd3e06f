/*
 * Tests uploading a file through MultipartUploader to the stub server. The reply is parsed as an
 * FFResponse whose data is the stored file's URL, and the form field and uuid header are checked
 * on the recorded request. The file is then downloaded from that URL and compared with what was
 * sent.
 */
package com.ixvira.seiya.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ixvira.seiya.util.JsonUtils;
import com.ixvira.athena.widget.mine.MineTests;
import com.ixvira.stubserver.ApiServer;

import org.codehaus.jackson.type.TypeReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MultipartUploaderTest {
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
    public void uploadStoresTheFileAndAnswersItsUrl() throws Exception {
        File file = File.createTempFile("pic", ".jpg");
        // These bytes are compared byte for byte at the end, so any change made to the content on
        // the way fails the test.
        byte[] content = {(byte) 0xFF, (byte) 0xD8, 0, 13, 10, 'x', (byte) 0xFF, (byte) 0xD9};
        Files.write(file.toPath(), content);
        Map<String, String> params = new HashMap<>();
        params.put("userId", "1");
        params.put("fileFolder", "post");
        Map<String, File> files = new HashMap<>();
        files.put("file", file);
        final String[] reply = new String[1];
        // onSuccess receives the raw reply body before any parsing.
        MultipartUploader.uploadFiles(ApiClient.httpBase + "/upload/file", params, files, new BaseResponseListener() {
            @Override
            public void onSuccess(String s) {
                reply[0] = s;
            }
        });
        MineTests.await(() -> reply[0] != null);

        FFResponse<String> res = JsonUtils.fromJson(reply[0], new TypeReference<FFResponse<String>>() {
        });
        assertEquals("success", res.status);
        // With no login, the upload is the first recorded request, and its userId form field
        // arrives as the string "1".
        assertEquals("1", server.requests.get(0).param("userId"));
        // The uuid header has to match the one ApiClient.app holds.
        assertEquals(ApiClient.app.uuid, server.requests.get(0).headers.get("uuid"));
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        // The download uses a plain URL stream, with no client code, so this checks what the
        // server itself serves.
        try (InputStream in = new URL(res.data).openStream()) {
            for (int b; (b = in.read()) >= 0; ) served.write(b);
        }
        assertArrayEquals(content, served.toByteArray());
    }
}
