// Part of the cloud stand-in: the port-80 side of CloudStandIn (and the port-443 side, over TLS). A phone's HTTP stack (OkHttp on
// Android) percent-encodes characters such as '|' or ' ' in a URL before sending it; the JVM's
// HttpURLConnection, which Robolectric runs the app on, sends them raw, and the JDK's HttpServer then
// refuses the request line (400). This front takes each connection on 127.0.0.1:80, encodes those
// characters in the request target as the phone would, asks for "Connection: close" (one request per
// connection), tells the scheme the request came by ("X-Forwarded-Proto") and relays the bytes both
// ways to the HttpServer on its own loopback port.
package cloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.net.ServerSocketFactory;
import javax.net.ssl.SSLServerSocketFactory;

final class LenientFront {
    private static final String UNSAFE = " \"<>\\^`{|}";

    private LenientFront() {
    }

    /** Binds 127.0.0.1:port (waits up to a minute while another run holds it) and relays to backendPort. */
    static void start(ServerSocketFactory sockets, int port, int backendPort) {
        long end = System.currentTimeMillis() + 60000;
        ServerSocket listener;
        while (true) {
            try {
                listener = sockets.createServerSocket();
                listener.setReuseAddress(true);
                listener.bind(new InetSocketAddress("127.0.0.1", port));
                break;
            } catch (BindException busy) {
                if (System.currentTimeMillis() > end) throw new IllegalStateException("127.0.0.1:" + port + " is busy", busy);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ServerSocket bound = listener;
        String scheme = sockets instanceof SSLServerSocketFactory ? "https" : "http";
        daemon(() -> {
            while (true) {
                try {
                    Socket client = bound.accept();
                    daemon(() -> relay(client, backendPort, scheme));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static void relay(Socket client, int backendPort, String scheme) {
        try (Socket c = client; Socket server = new Socket("127.0.0.1", backendPort)) {
            InputStream in = c.getInputStream();
            String head = readHead(in);
            if (head == null) return;
            OutputStream out = server.getOutputStream();
            out.write(rewrite(head, scheme).getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            Thread up = daemon(() -> pipe(in, out));
            pipe(server.getInputStream(), c.getOutputStream());
            up.interrupt();
        } catch (IOException e) {
            // the client or the server went away
        }
    }

    /** The request head up to and including the blank line, or null at end of stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            head.write(b);
            byte[] h = head.toByteArray();
            int n = h.length;
            if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n')
                return new String(h, StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** Encodes the unsafe characters of the request target, replaces any Connection header by "close" and adds the scheme. */
    static String rewrite(String head, String scheme) {
        int eol = head.indexOf("\r\n");
        String line = head.substring(0, eol);
        int first = line.indexOf(' ');
        int last = line.lastIndexOf(' ');
        StringBuilder sb = new StringBuilder(line.substring(0, first + 1));
        for (char ch : line.substring(first + 1, last).toCharArray()) {
            if (UNSAFE.indexOf(ch) >= 0) sb.append('%').append(String.format("%02X", (int) ch));
            else sb.append(ch);
        }
        sb.append(line.substring(last)).append("\r\n");
        for (String h : head.substring(eol + 2, head.length() - 2).split("\r\n")) {
            if (!h.isEmpty() && !h.regionMatches(true, 0, "Connection:", 0, 11)
                    && !h.regionMatches(true, 0, "X-Forwarded-Proto:", 0, 18)) sb.append(h).append("\r\n");
        }
        return sb.append("X-Forwarded-Proto: ").append(scheme).append("\r\nConnection: close\r\n\r\n").toString();
    }

    private static void pipe(InputStream in, OutputStream out) {
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) >= 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // closed
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "cloud front");
        t.setDaemon(true);
        t.start();
        return t;
    }
}
