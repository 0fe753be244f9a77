package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the servers the SDK talks to (meta, HLS meta, stats uploads, licence, and the caption,
 * poster and manifest files): one HTTP server on 127.0.0.1. The harness that starts it points every
 * https host at it through the system property "aegis.loopback.port"; a request for
 * https://host/path arrives here as /host/path. It serves the files it is given, keeps what is
 * posted and answers postStatus, and refuses every licence request.
 */
public final class LocalServer {
    public static final String PORT_PROPERTY = "aegis.loopback.port";

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    public final List<String[]> posts = Collections.synchronizedList(new ArrayList<>());
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    public volatile int postStatus = 200;

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server and points all https hosts of this JVM at it. */
    public static LocalServer start() throws IOException {
        LocalServer localServer = new LocalServer();
        System.setProperty(PORT_PROPERTY, String.valueOf(localServer.server.getAddress().getPort()));
        if (System.getProperty(PORT_PROPERTY + ".installed") == null) {
            System.setProperty(PORT_PROPERTY + ".installed", "true");
            URL.setURLStreamHandlerFactory(protocol ->
                    "https".equals(protocol) ? new LoopbackHandler() : null);
        }
        return localServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves body with HTTP 200 at url (with or without its query). */
    public void file(String url, String body) {
        file(url, 200, body.getBytes(StandardCharsets.UTF_8));
    }

    public void file(String url, int status, byte[] body) {
        String key = key(url);
        files.put(key, body);
        statuses.put(key, status);
    }

    private static String key(String url) {
        try {
            URL parsed = new URL(url);
            return "/" + parsed.getHost() + parsed.getFile();
        } catch (IOException e) {
            throw new IllegalArgumentException(url, e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String target = exchange.getRequestURI().getRawPath()
                + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery());
        String host = target.substring(1, target.indexOf('/', 1) < 0 ? target.length() : target.indexOf('/', 1));
        String url = "https:/" + target;
        requests.add(exchange.getRequestMethod() + " " + url);
        byte[] body;
        int status;
        if (host.endsWith(".license.example")) {
            readAll(exchange.getRequestBody());
            status = 403;
            body = "{\"message\":\"licence refused\"}".getBytes(StandardCharsets.UTF_8);
        } else if ("POST".equals(exchange.getRequestMethod())) {
            posts.add(new String[]{url, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)});
            status = postStatus;
            body = "{}".getBytes(StandardCharsets.UTF_8);
        } else {
            String path = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
            String key = files.containsKey(target) ? target : path;
            body = files.get(key);
            status = body == null ? 404 : statuses.get(key);
            if (body == null) {
                body = "{\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Rewrites https://host/path to the loopback server's http://127.0.0.1:port/host/path. */
    static final class LoopbackHandler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String port = System.getProperty(PORT_PROPERTY);
            if (port == null) {
                throw new IOException("no network here: " + url);
            }
            return new URL("http://127.0.0.1:" + port + "/" + url.getHost() + url.getFile()).openConnection();
        }
    }
}
