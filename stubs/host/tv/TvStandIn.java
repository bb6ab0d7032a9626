// Stands in for a smart TV on the phone's network: the device that the native UPnP/DLNA libraries
// (natives.ShadowJNIUtil, natives.ShadowDlnaMrcp) find and send to, and the TV-side endpoints that the
// Java code calls itself (HTTP on the port the natives report, UDP 9900 VERIFY_IP, the voice link on
// TCP RemoteVoiceClient.VOICE_PORT). Each TV takes its own loopback address 127.0.0.N (N >= 2), so
// several TVs can be present at once.
package tv;

import android.os.Looper;

import com.letv.DlnaMrcp.RefreshDeviceCallback;
import com.letv.connect.RemoteVoiceClient;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class TvStandIn {
    private static final List<TvStandIn> present = new CopyOnWriteArrayList<>();

    public final String name;
    /** The UPnP UDN, also the DMR uuid, so both native lists name one device. */
    public final String udn;
    public final InetAddress address;
    /** What UDP 9900 answers as RESULT when asked to verify this TV's own IP ("letv", "c1s"). */
    public volatile String kind = "letv";
    /** dmr_os in the DMR list ("dpkk", "dpkk_letv"); null leaves it out. */
    public volatile String os;
    public volatile int volume = 50;
    /** The apps installed on this TV, which its app server lists, starts and uninstalls. */
    public final TvApps apps;
    /** Its screen-mirroring server (UDP 5670 on the TV's address), known by the TV's UDN. */
    public final MirrorPeer mirror;

    private final List<String> received = new CopyOnWriteArrayList<>();
    private volatile String lastKey = "";
    private final List<String> aliases = new CopyOnWriteArrayList<>();
    private final DatagramSocket verifySocket;
    private final HttpServer http;
    private final ServerSocket voice;
    private final List<Socket> voiceLinks = new CopyOnWriteArrayList<>();

    /** A TV whose UDN follows from its name, so it is the same device on every run. */
    public TvStandIn(String name) {
        this(name, String.format("uuid:%012x", name.hashCode() & 0xffffffffL | 0x5e0000000000L));
    }

    /** udn: "uuid:" and at least 12 more characters (the app cuts the last 17 of name + udn). */
    public TvStandIn(String name, String udn) {
        this.name = name;
        this.udn = udn;
        try {
            DatagramSocket socket = null;
            for (int n = 2; socket == null; n++) {
                try {
                    socket = new DatagramSocket(new InetSocketAddress("127.0.0." + n, 9900));
                } catch (SocketException taken) {
                    if (n == 254) throw taken;
                }
            }
            verifySocket = socket;
            address = socket.getLocalAddress();
            http = HttpServer.create(new InetSocketAddress(address, 0), 0);
            http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "TV http " + name)));
            http.start();
            voice = new ServerSocket(RemoteVoiceClient.VOICE_PORT, 5, address);
            apps = new TvApps(this);
            mirror = new MirrorPeer(udn, 1920, 1080).start(address);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        daemon(this::answerVerify, "TV udp 9900 " + name).start();
        handle("/ScreenShot", exchange -> {
            byte[] png = screen();
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        daemon(this::acceptVoice, "TV voice " + name).start();
        present.add(this);
        System.out.println("TV " + name + " (" + udn + ") on " + ip() + ", http port " + port());
    }

    private static Thread daemon(Runnable r, String threadName) {
        Thread t = new Thread(r, threadName);
        t.setDaemon(true);
        return t;
    }

    public static List<TvStandIn> all() {
        return new ArrayList<>(present);
    }

    /** The present TV known by this id (its UDN, its IP, or a UDN given with TvUpnpSetRemoteDeviceIP), or null. */
    public static TvStandIn find(String id) {
        for (TvStandIn tv : present)
            if (tv.udn.equals(id) || tv.ip().equals(id) || tv.aliases.contains(id)) return tv;
        return null;
    }

    public static void stopAll() {
        for (TvStandIn tv : present) tv.stop();
    }

    public String ip() {
        return address.getHostAddress();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Serves an HTTP path on this TV (e.g. "/GetAppList"); each request is recorded as "GET /path?query". */
    public void handle(String path, HttpHandler handler) {
        http.createContext(path, exchange -> {
            record(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            handler.handle(exchange);
        });
    }

    /** The TV goes away: it leaves the device lists, closes its ports, and the natives answer -1 for it. */
    public void stop() {
        present.remove(this);
        verifySocket.close();
        mirror.stop();
        http.stop(0);
        try {
            voice.close();
            for (Socket link : voiceLinks) link.close();
        } catch (Exception e) {
            System.out.println("TV voice: " + e);
        }
    }

    public void record(String what) {
        received.add(what);
        System.out.println("TV <- " + what + "   [" + name + "]");
    }

    /** What the TV received, in order: "connect", "key ok", "mouse 12,-4", "text hi", ... */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    /** Waits up to ms for an entry starting with prefix, running the main looper meanwhile when called on it. */
    public boolean await(String prefix, long ms) {
        return await(received, prefix, ms);
    }

    public static boolean await(List<String> record, String prefix, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            if (Looper.myLooper() == Looper.getMainLooper()) ShadowLooper.idleMainLooper();
            for (String s : new ArrayList<>(record))
                if (s.startsWith(prefix)) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** The TV's text box changed: tells the phone the way the native library does. */
    public void notifyInput(String json) {
        record("notify input " + json);
        RefreshDeviceCallback.NotifyInputValue(json);
    }

    // ---- requests arriving through the native stand-ins ----

    public void connect() {
        record("connect");
    }

    public void linkByIp(String guid) {
        aliases.add(guid);
        record("ip link " + guid);
    }

    public void key(String action) {
        lastKey = action;
        record("key " + action);
    }

    public void action(String action, String param, String value) {
        record(action + " " + param + "=" + value);
        if (action.equals("install_package")) apps.install(value);
    }

    public void mouse(int dx, int dy) {
        record("mouse " + dx + "," + dy);
    }

    public void text(String text) {
        record("text " + text);
    }

    /** A DLNA push: like a renderer, the TV fetches the URL and records how many bytes it got. */
    public void push(String url) {
        record("push " + url);
        daemon(() -> {
            long n = 0;
            try (InputStream in = new URL(url).openStream()) {
                byte[] buf = new byte[8192];
                for (int r; (r = in.read(buf)) > 0; ) n += r;
                record("played " + url + " " + n + " bytes");
            } catch (Exception e) {
                record("play failed " + url + " " + e);
            }
        }, "TV renderer " + name).start();
    }

    /**
     * A DLNA push with its DIDL-Lite metadata: like a renderer, the TV reads the item first and refuses
     * it when the XML does not parse or the item's class (audio, video or image item) disagrees with the
     * media type in its res protocolInfo; else it plays the URL as push(url) does.
     */
    public boolean push(String url, String metadata) {
        String refused;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document didl = factory.newDocumentBuilder().parse(new InputSource(new StringReader(metadata)));
            String itemClass = didl.getElementsByTagNameNS("*", "class").item(0).getTextContent();
            String mime = ((Element) didl.getElementsByTagNameNS("*", "res").item(0)).getAttribute("protocolInfo").split(":")[2];
            refused = itemClass.startsWith("object.item." + mime.substring(0, mime.indexOf('/')) + "Item")
                    ? null : itemClass + " with " + mime;
        } catch (Exception e) {
            refused = "metadata " + e.getMessage();
        }
        if (refused != null) {
            record("push refused " + url + ": " + refused);
            return false;
        }
        push(url);
        return true;
    }

    public void stopPlay() {
        record("stop play");
    }

    public void exitPush() {
        record("exit push");
    }

    /** What the TV shows now, as a 64x36 PNG: the top half coloured from its name, the bottom from the last key it got. */
    public byte[] screen() throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 36; y++)
            for (int x = 0; x < 64; x++) image.setRGB(x, y, (y < 18 ? name : lastKey).hashCode());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private void acceptVoice() {
        while (!voice.isClosed()) {
            try {
                Socket link = voice.accept();
                voiceLinks.add(link);
                daemon(() -> voiceLink(link), "TV voice link " + name).start();
            } catch (Exception e) {
                if (!voice.isClosed()) System.out.println("TV voice: " + e);
            }
        }
    }

    /** Messages {"protocal":"n","data":...} each ended by '#'; protocol 1 carries a talk as base64 PCM. */
    private void voiceLink(Socket link) {
        record("voice link");
        try (Socket s = link) {
            Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8);
            OutputStream out = s.getOutputStream();
            StringBuilder message = new StringBuilder();
            for (int c; (c = in.read()) != -1; ) {
                if (c != '#') {
                    message.append((char) c);
                    continue;
                }
                JSONObject m = new JSONObject(message.toString());
                message.setLength(0);
                if (!m.getString("protocal").equals("1")) {
                    record("voice message " + m);
                    continue;
                }
                int n = Base64.getDecoder().decode(m.getString("data")).length;
                record("voice " + n + " bytes");
                out.write((new JSONObject().put("protocal", "1").put("data", String.valueOf(n)) + "#")
                        .getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (Exception e) {
            if (!voice.isClosed()) System.out.println("TV voice link: " + e);
        }
        voiceLinks.remove(link);
        record("voice link closed");
    }

    private void answerVerify() {
        byte[] buf = new byte[1024];
        while (!verifySocket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                verifySocket.receive(p);
                String ip = new JSONObject(new String(buf, 0, p.getLength(), StandardCharsets.UTF_8))
                        .getString("VERIFY_IP");
                record("verify ip " + ip);
                byte[] reply = new JSONObject().put("RESULT", ip.equals(ip()) ? kind : "failed").toString()
                        .getBytes(StandardCharsets.UTF_8);
                verifySocket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            } catch (Exception e) {
                if (!verifySocket.isClosed()) System.out.println("TV udp 9900: " + e);
            }
        }
    }
}
