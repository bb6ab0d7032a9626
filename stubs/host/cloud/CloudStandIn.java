// Stands in for the cloud servers that the code names as *.example hosts (update profile and reports,
// video search, TV app store, sign-in, device binding, cloud control). One HTTP server on 127.0.0.1:80
// (stubs/host/hosts points those names here), and on 127.0.0.1:443 for https once startTls() ran,
// dispatches by the Host header: to a handler a test or the start registered for that host, else to the
// file stubs/host/data/<host><path>, else 404.
// One server per JVM: its handlers and record live in the system properties, so every Robolectric
// sandbox (each has its own copy of this class) shares the one that holds port 80.
package cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ServerSocketFactory;

import tv.TvStandIn;

public final class CloudStandIn {
    private static final String KEY = "stubs.host.cloud";
    public static final File DATA = new File("stubs/host/data");

    private static Map<String, HttpHandler> handlers;
    private static List<String> requests;

    private CloudStandIn() {
    }

    /** Starts the server once per JVM (waits up to a minute while another run holds port 80). */
    @SuppressWarnings("unchecked")
    public static synchronized void start() {
        if (handlers != null) return;
        Properties props = System.getProperties();
        synchronized (props) {
            Object[] shared = (Object[]) props.get(KEY);
            if (shared == null) {
                shared = new Object[] {new ConcurrentHashMap<String, HttpHandler>(),
                        Collections.synchronizedList(new ArrayList<String>()), null};
                shared[2] = bind((Map<String, HttpHandler>) shared[0], (List<String>) shared[1]);
                props.put(KEY, shared);
            }
            handlers = (Map<String, HttpHandler>) shared[0];
            requests = (List<String>) shared[1];
        }
    }

    /** Also answers https on 127.0.0.1:443 (once per JVM), with a certificate that this JVM trusts (Tls). */
    public static void startTls() {
        start();
        Properties props = System.getProperties();
        synchronized (props) {
            if (props.get(KEY + ".tls") != null) return;
            LenientFront.start(Tls.serverSockets(), 443, (Integer) ((Object[]) props.get(KEY))[2]);
            props.put(KEY + ".tls", Boolean.TRUE);
            System.out.println("CLOUD on 127.0.0.1:443 (https)");
        }
    }

    private static int bind(Map<String, HttpHandler> handlers, List<String> requests) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", exchange -> dispatch(exchange, handlers, requests));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "cloud http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        LenientFront.start(ServerSocketFactory.getDefault(), 80, server.getAddress().getPort());
        System.out.println("CLOUD on 127.0.0.1:80");
        return server.getAddress().getPort();
    }

    private static void dispatch(HttpExchange exchange, Map<String, HttpHandler> handlers, List<String> requests)
            throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":(80|443)$", "")
                .toLowerCase();
        byte[] body = exchange.getRequestBody().readAllBytes();
        exchange.setStreams(new ByteArrayInputStream(body), exchange.getResponseBody());
        String line = exchange.getRequestMethod() + " "
                + ("https".equals(exchange.getRequestHeaders().getFirst("X-Forwarded-Proto")) ? "https://" : "")
                + host + exchange.getRequestURI()
                + (body.length > 0 ? " " + new String(body, StandardCharsets.UTF_8) : "");
        requests.add(line);
        System.out.println("CLOUD <- " + line);
        HttpHandler handler = handlers.get(host);
        if (handler != null) {
            handler.handle(exchange);
            return;
        }
        File file = new File(new File(DATA, host), exchange.getRequestURI().getPath());
        if (file.isFile() && file.getCanonicalPath().startsWith(DATA.getCanonicalPath())) {
            reply(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            reply(exchange, 404, ("no " + host + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Sends a whole reply; for handlers. */
    public static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers every request to this host (e.g. "api.update-host.example") with handler; null removes it. */
    public static void handle(String host, HttpHandler handler) {
        start();
        if (handler == null) handlers.remove(host);
        else handlers.put(host, handler);
    }

    /** Every request so far, in order: "GET host/path?query" ("GET https://host/..." over https), + " " + body when there is one. */
    public static List<String> requests() {
        start();
        return new ArrayList<>(requests);
    }

    /** Forgets the requests so far (a test's own start). */
    public static void clear() {
        start();
        requests.clear();
    }

    /** Waits up to ms for a request starting with prefix (e.g. "GET log.update-host.example/api/log/"). */
    public static boolean await(String prefix, long ms) {
        start();
        return TvStandIn.await(requests, prefix, ms);
    }
}
