package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;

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
            // From here on, every https URL in the JVM goes to LoopbackHandler rather than the
            // JDK's TLS handler. Java allows this factory to be set only once per JVM and throws
            // an Error on a second call, so the property guard keeps a later start() from calling
            // it again.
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
            // No TLS is used: the request goes as plain HTTP to the loopback port. When no port is
            // set, the call fails instead of reaching the real host.
            return new LoopbackConnection(url, (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/"
                    + url.getHost() + url.getFile()).openConnection());
        }
    }

    /** An https connection as the callers see it; every call is handed on to the loopback http connection. */
    static final class LoopbackConnection extends HttpsURLConnection {
        /**
         * A hostname verifier or SSL socket factory set on this connection is kept but never used,
         * because every call goes to the plain http connection.
         */
        private final HttpURLConnection http;

        LoopbackConnection(URL url, HttpURLConnection http) {
            super(url);
            this.http = http;
        }

        /**
         * Nothing is negotiated here: the cipher suite and local certificates are null, and the
         * server's certificates are an empty array. A real HttpsURLConnection throws if these are
         * asked for before it connects and reports the peer's certificate chain afterwards.
         */
        @Override public String getCipherSuite() { return null; }
        @Override public Certificate[] getLocalCertificates() { return null; }
        @Override public Certificate[] getServerCertificates() { return new Certificate[0]; }
        @Override public void connect() throws IOException { http.connect(); }
        @Override public void disconnect() { http.disconnect(); }
        @Override public boolean usingProxy() { return http.usingProxy(); }
        @Override public void setRequestMethod(String method) throws ProtocolException { http.setRequestMethod(method); }
        @Override public String getRequestMethod() { return http.getRequestMethod(); }
        @Override public void setDoOutput(boolean doOutput) { http.setDoOutput(doOutput); }
        @Override public boolean getDoOutput() { return http.getDoOutput(); }
        @Override public void setDoInput(boolean doInput) { http.setDoInput(doInput); }
        @Override public boolean getDoInput() { return http.getDoInput(); }
        @Override public void setUseCaches(boolean useCaches) { http.setUseCaches(useCaches); }
        @Override public void setConnectTimeout(int timeout) { http.setConnectTimeout(timeout); }
        @Override public int getConnectTimeout() { return http.getConnectTimeout(); }
        @Override public void setReadTimeout(int timeout) { http.setReadTimeout(timeout); }
        @Override public int getReadTimeout() { return http.getReadTimeout(); }
        @Override public void setInstanceFollowRedirects(boolean follow) { http.setInstanceFollowRedirects(follow); }
        @Override public boolean getInstanceFollowRedirects() { return http.getInstanceFollowRedirects(); }
        @Override public void setFixedLengthStreamingMode(int length) { http.setFixedLengthStreamingMode(length); }
        @Override public void setFixedLengthStreamingMode(long length) { http.setFixedLengthStreamingMode(length); }
        @Override public void setChunkedStreamingMode(int chunkLength) { http.setChunkedStreamingMode(chunkLength); }
        @Override public void setRequestProperty(String key, String value) { http.setRequestProperty(key, value); }
        @Override public void addRequestProperty(String key, String value) { http.addRequestProperty(key, value); }
        @Override public String getRequestProperty(String key) { return http.getRequestProperty(key); }
        @Override public Map<String, List<String>> getRequestProperties() { return http.getRequestProperties(); }
        @Override public OutputStream getOutputStream() throws IOException { return http.getOutputStream(); }
        @Override public InputStream getInputStream() throws IOException { return http.getInputStream(); }
        @Override public InputStream getErrorStream() { return http.getErrorStream(); }
        @Override public int getResponseCode() throws IOException { return http.getResponseCode(); }
        @Override public String getResponseMessage() throws IOException { return http.getResponseMessage(); }
        @Override public String getHeaderField(String name) { return http.getHeaderField(name); }
        @Override public String getHeaderField(int n) { return http.getHeaderField(n); }
        @Override public String getHeaderFieldKey(int n) { return http.getHeaderFieldKey(n); }
        @Override public Map<String, List<String>> getHeaderFields() { return http.getHeaderFields(); }
        @Override public long getHeaderFieldDate(String name, long defaultValue) { return http.getHeaderFieldDate(name, defaultValue); }
        @Override public int getContentLength() { return http.getContentLength(); }
        @Override public long getContentLengthLong() { return http.getContentLengthLong(); }
        @Override public String getContentType() { return http.getContentType(); }
        @Override public String getContentEncoding() { return http.getContentEncoding(); }
    }
}
