package com.ixvira.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The stand-in for the app's server: answers http://localhost:PORT/hades/&lt;path&gt; with the
 * envelope the app parses, {"status":"success","data":...} or {"status":"error","error":...}.
 * Each area adds its calls in its own *Routes class, registered in the constructor.
 */
public class ApiServer {
    public static final int DEFAULT_PORT = 8765;
    static final String BASE = "/hades/";
    static final ObjectMapper JSON = new ObjectMapper();
    private static final String OPEN = "com.ixvira.stubserver.open.";

    public final Store store = new Store();
    /** Every request handled, in order (tests read what reached the server). */
    public final List<Req> requests = Collections.synchronizedList(new ArrayList<Req>());
    public final int port;
    private final List<Route> routes = new ArrayList<Route>();
    private HttpServer http;

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.handler = handler;
        }

        /** Number of literal parts matched, or -1. */
        int match(String method, String[] segs, Map<String, String> params) {
            if (!this.method.equals(method) || segs.length != parts.length) return -1;
            int literal = 0;
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (parts[i].equals(segs[i])) {
                    literal++;
                } else {
                    return -1;
                }
            }
            return literal;
        }
    }

    public ApiServer(int port) {
        this.port = port;
        UserRoutes.register(this);
        MentorRoutes.register(this);
        ShellRoutes.register(this);
        ManRoutes.register(this);
        CommunityRoutes.register(this);
        ReadRoutes.register(this);
        GuideRoutes.register(this);
        MineRoutes.register(this);
        PayRoutes.register(this);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.listen();
        return s;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }

    public void get(String path, Handler h) {
        routes.add(new Route("GET", path, h));
    }

    public void post(String path, Handler h) {
        routes.add(new Route("POST", path, h));
    }

    public void put(String path, Handler h) {
        routes.add(new Route("PUT", path, h));
    }

    public void delete(String path, Handler h) {
        routes.add(new Route("DELETE", path, h));
    }

    /**
     * Waits while another process holds the port (another test run), up to two minutes. A server
     * this JVM left open on the port (a test that did not stop it, in any class loader) is closed
     * first: the open one is kept in the system properties, which all class loaders share.
     */
    private void listen() throws IOException {
        Object left = System.getProperties().remove(OPEN + port);
        if (left instanceof HttpServer) {
            ((HttpServer) left).stop(0);
        }
        for (int tries = 0; ; tries++) {
            try {
                http = HttpServer.create(new InetSocketAddress(port), 0);
                break;
            } catch (BindException e) {
                if (tries > 240) throw e;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
        http.createContext("/", this::serve);
        http.start();
        System.getProperties().put(OPEN + port, http);
        System.out.println("API server listening on http://localhost:" + port + BASE);
    }

    public void stop() {
        System.getProperties().remove(OPEN + port, http);
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String method = ex.getRequestMethod();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Req req = new Req(this, method, path, ex.getRequestURI().getRawQuery(), readAll(ex.getRequestBody()), type);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        System.out.println(method + " " + ex.getRequestURI());
        requests.add(req);

        Route found = null;
        Map<String, String> foundParams = null;
        if (path.startsWith(BASE)) {
            String[] segs = path.substring(BASE.length()).replaceAll("/+$", "").split("/");
            for (int i = 0; i < segs.length; i++) segs[i] = URLDecoder.decode(segs[i], "UTF-8");
            int best = -1;
            for (Route r : routes) {
                Map<String, String> params = new LinkedHashMap<String, String>();
                int score = r.match(method, segs, params);
                if (score > best) {
                    best = score;
                    found = r;
                    foundParams = params;
                }
            }
        }

        int code = 200;
        byte[] out;
        String contentType = "application/json; charset=UTF-8";
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        if (found == null) {
            code = 404;
            envelope.put("status", "error");
            envelope.put("error", "not found");
            out = JSON.writeValueAsBytes(envelope);
        } else {
            req.pathParams.putAll(foundParams);
            try {
                Object data;
                // tests read the store from their own thread
                synchronized (store) {
                    data = found.handler.handle(req);
                }
                if (data instanceof Html) {
                    out = ((Html) data).text.getBytes("UTF-8");
                    contentType = "text/html; charset=UTF-8";
                } else if (data instanceof byte[]) {
                    out = (byte[]) data;
                    contentType = "application/octet-stream";
                } else {
                    envelope.put("status", "success");
                    envelope.put("data", data);
                    out = JSON.writeValueAsBytes(envelope);
                }
            } catch (ApiError e) {
                envelope.put("status", "error");
                envelope.put("error", e.getMessage());
                out = JSON.writeValueAsBytes(envelope);
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                out = String.valueOf(e).getBytes("UTF-8");
            }
        }
        for (Map.Entry<String, String> h : req.replyHeaders.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** A page the app opens in a WebView: a title, then lines of text, which may hold links. */
    static final class Html {
        final String text;

        Html(Object title, Object... lines) {
            StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                    .append("</title></head><body><h3>").append(title).append("</h3>");
            for (Object line : lines) b.append("<p>").append(line).append("</p>");
            text = b.append("</body></html>").toString();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }
}
