package com.ixvira.stubserver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** One request: path params, query, form or multipart fields, files, headers, raw body. */
public class Req {
    public final String method;
    public final String path;
    public final Map<String, String> headers = new HashMap<String, String>();
    public final Map<String, String> pathParams = new HashMap<String, String>();
    public final Map<String, String> query = new HashMap<String, String>();
    public final Map<String, String> form = new HashMap<String, String>();
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();
    /** The file name each file part was sent with. */
    public final Map<String, String> fileNames = new HashMap<String, String>();
    /** Headers to send back (e.g. "sid" after register). */
    public final Map<String, String> replyHeaders = new HashMap<String, String>();
    public final String body;
    final ApiServer server;

    Req(ApiServer server, String method, String path, String rawQuery, byte[] rawBody, String contentType) {
        this.server = server;
        this.method = method;
        this.path = path;
        parseForm(rawQuery, query);
        body = new String(rawBody, StandardCharsets.UTF_8);
        if (contentType != null && contentType.startsWith("multipart/")) {
            parseMultipart(rawBody, contentType.substring(contentType.indexOf("boundary=") + 9));
        } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, form);
        }
    }

    public String param(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        if (query.containsKey(name)) return query.get(name);
        return form.get(name);
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** The user whose session matches the "sid" header, or null; user() answers "no login" instead. */
    public Map<String, Object> optUser() {
        Integer id = server.store.sessions.get(headers.get("sid"));
        return id == null ? null : server.store.find("users", "id", id);
    }

    public Map<String, Object> user() throws ApiError {
        Map<String, Object> user = optUser();
        if (user == null) throw new ApiError("no login");
        return user;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Bytes are carried as ISO-8859-1 text, one char per byte, so file parts stay intact. */
    private void parseMultipart(byte[] raw, String boundary) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (attr(head, "filename") != null) {
                files.put(name, bytes);
                fileNames.put(name, attr(head, "filename"));
            } else {
                form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
