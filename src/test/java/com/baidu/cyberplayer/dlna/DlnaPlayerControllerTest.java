/*
 * Robolectric tests of DlnaPlayerController: its failure callbacks, its idle state after a refused
 * start, and how it turns a renderer's event NOTIFY into a transport state. Every callback is
 * written as one line to the results queue, and each test polls that queue for up to 5 s, so a
 * missing callback shows up as a null in the assertion. The event test runs a renderer on a
 * loopback HttpServer and drives the controller's own listener over a raw socket.
 */
package com.baidu.cyberplayer.dlna;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.baidu.cyberplayer.upnp.Device;
import com.baidu.cyberplayer.upnp.XmlParser;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Proxy;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DlnaPlayerControllerTest {
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();

    private DlnaPlayerController controller() {
        DlnaController controller = PlayerFactory.getController(RuntimeEnvironment.getApplication());
        controller.setCallback((StatusCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {StatusCallback.class}, (proxy, method, a) -> {
                    // Each line holds the method name, the first argument and the last two, e.g.
                    // onStatus(false, -4, "Permission denied") becomes "onStatus false -4
                    // Permission denied".
                    results.add(method.getName() + " " + a[0] + " " + a[a.length - 2] + " " + a[a.length - 1]);
                    return null;
                }));
        return (DlnaPlayerController) controller;
    }

    @Test
    public void start2IsRefusedByTheLicenceServer() throws Exception {
        DlnaPlayerController controller = controller();
        controller.initClient("organ", "appid");
        controller.start2();
        assertEquals("onStatus false -4 Permission denied", results.poll(5, SECONDS));

        // refused, the control point stays stopped: empty device lookups send no SSDP search
        try (MulticastSocket ssdp = new MulticastSocket(1900)) {
            ssdp.joinGroup(InetAddress.getByName("239.255.255.250"));
            ssdp.setSoTimeout(1000);
            for (int i = 0; i < 3; i++) controller.getDeviceNames();
            // Passes only when this receive times out after 1 s; any datagram leads to fail, whose
            // AssertionError the catch does not stop.
            ssdp.receive(new DatagramPacket(new byte[1024], 1024));
            fail("an SSDP search went out");
        } catch (SocketTimeoutException nothingWentOut) {
        }
    }

    @Test
    public void setUrlWithoutRendererFails() throws Exception {
        controller().setUrl("http://media.example/clip.mp4");
        // A fresh controller has no renderer chosen, so setUrl must report the failure.
        assertEquals("onPlayResult false -3 no renderer selected", results.poll(5, SECONDS));
    }

    @Test
    public void setRendererBeforeAnyDeviceListFails() throws Exception {
        controller().setRenderer("TV");
        // No device list has been fetched, so the name "TV" matches nothing.
        assertEquals("onRenderResult false -2 invalid render name", results.poll(5, SECONDS));
    }

    @Test
    public void lastChangeEventGivesTransportState() throws Exception {
        DlnaPlayerController controller = controller();
        BlockingQueue<String> states = new LinkedBlockingQueue<>();
        controller.setStateListener((type, message) -> states.add(type + " " + message));
        // the renderer's event service: answers SUBSCRIBE with a SID
        HttpServer tv = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String[] callback = new String[1];
        // The handler stores the CALLBACK header before it replies, so the value is already set
        // when subscribe gets its answer and returns.
        tv.createContext("/", exchange -> {
            callback[0] = exchange.getRequestHeaders().getFirst("CALLBACK");
            exchange.getResponseHeaders().add("SID", "uuid:tv-event-1");
            // A length of -1 sends 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        tv.start();
        try {
            // Devices are cleared first, so no result of an earlier search affects this test.
            controller.clearDevices();
            // The renderer is set directly from a minimal description whose AVTransport service
            // names the event path that the subscription goes to.
            controller.currentRenderer = new Device("http://127.0.0.1:" + tv.getAddress().getPort() + "/description.xml",
                    new XmlParser().parse("<root><device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                            + "<friendlyName>TV</friendlyName><UDN>uuid:tv</UDN><serviceList><service>"
                            + "<serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType>"
                            + "<eventSubURL>/AVTransport/event</eventSubURL></service></serviceList></device></root>"));
            // Started before subscribe, since the NOTIFY below is sent to the callback address
            // that the subscription carries.
            controller.upnpService.startListening();
            assertTrue(controller.upnpService.subscribe(controller.currentRenderer));

            // The inner Event document sits XML-escaped inside LastChange, as the UPnP AV event
            // format carries it.
            String event = "<e:propertyset xmlns:e=\"urn:schemas-upnp-org:event-1-0\"><e:property><LastChange>"
                    + "&lt;Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/AVT/\"&gt;&lt;InstanceID val=\"0\"&gt;"
                    + "&lt;TransportState val=\"PLAYING\"/&gt;&lt;/InstanceID&gt;&lt;/Event&gt;</LastChange></e:property></e:propertyset>";
            // The header value comes wrapped as <url>, so the angle brackets are stripped before
            // parsing.
            URL url = new URL(callback[0].replaceAll("[<>]", ""));
            try (Socket notify = new Socket(url.getHost(), url.getPort())) {
                // CONTENT-LENGTH uses event.length(), which equals the byte count only because the
                // body is all ASCII; the SID repeats the one the server handed out.
                notify.getOutputStream().write(("NOTIFY " + url.getPath() + " HTTP/1.1\r\nNT: upnp:event\r\nNTS: upnp:propchange\r\n"
                        + "SID: uuid:tv-event-1\r\nSEQ: 0\r\nCONTENT-LENGTH: " + event.length() + "\r\n\r\n" + event).getBytes("UTF-8"));
                assertEquals("RENDER_STATE_UPDATE PLAYING", states.poll(5, SECONDS));
            }
            // The state is also kept and readable afterwards, not only pushed to the listener.
            assertEquals("PLAYING", controller.getRenderState());
        } finally {
            // Stops the server and the listener and clears the devices even when an assertion
            // fails, so the next test does not inherit them.
            tv.stop(0);
            controller.upnpService.stopListening();
            controller.clearDevices();
        }
    }
}
