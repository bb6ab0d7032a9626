/*
 * start opens the GENA listener and then SSDP discovery. Two receiving threads pass each datagram
 * to ssdpReceived, which fetches a new device's description over http, parses it and adds it to
 * devices under that list's lock. Actions and queries go through action, which builds a SOAP body,
 * sends it with http, reads the reply with readMessage and parses it, reporting every failure
 * through fail. subscribe needs the listener running, because its callback URL uses the listener's
 * port. Incoming NOTIFY messages are parsed on the gena thread and fanned out to the event
 * listeners.
 */
package com.baidu.cyberplayer.upnp;

import com.baidu.cyberplayer.dlna.DlnaException;
import com.baidu.cyberplayer.dlna.ErrorListener;
import com.baidu.cyberplayer.dlna.StatusCallback;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A UPnP AV control point over java.net: SSDP discovery of media renderers and servers, SOAP
 * actions on a renderer's AVTransport and RenderingControl services, and GENA subscriptions to
 * AVTransport, whose NOTIFY messages a small HTTP listener receives. Failures go to the error
 * listener with the UPnP error code, the HTTP status or a StatusCallback code.
 */
public class DlnaControlPoint {
	/**
	 * Discovery searches only for these two device types, and ssdpReceived ignores every other NT
	 * or ST.
	 */
	static final String RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
	static final String SERVER = "urn:schemas-upnp-org:device:MediaServer:1";
	static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
	static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";
	private static final String SSDP_GROUP = "239.255.255.250";
	private static final int SSDP_PORT = 1900;
	/**
	 * Milliseconds, used by http as both the connect timeout and the read timeout.
	 */
	private static final int TIMEOUT = 5000;

	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	public void addEventListener(UpnpEventListener listener) {
		eventListeners.add(listener);
	}

	public void addDeviceChangeListener(DeviceChangeListener listener) {
		deviceListeners.add(listener);
	}

	/**
	 * Listening starts first, and && skips discovery when it fails; started is set beforehand
	 * because startDiscovery refuses to run without it.
	 */
	public boolean start() {
		started = true;
		return startListening() && startDiscovery();
	}

	/**
	 * started is cleared first so a concurrent startDiscovery does nothing; devices are dropped
	 * without any onDeviceLost calls.
	 */
	public boolean stop() {
		started = false;
		stopDiscovery();
		stopListening();
		devices.clear();
		return true;
	}

	// Discovery

	/** Set by start (which a permitted start2 runs), cleared by stop; discovery runs only while set. */
	private volatile boolean started;

	/**
	 * Listens to the SSDP group for alive/byebye and searches once for renderers and servers.
	 */
	public synchronized boolean startDiscovery() {
		// Returns false without calling the error listener.
		if (!started)
			return false;
		try {
			InetAddress group = InetAddress.getByName(SSDP_GROUP);
			// Port 1900 in the group receives NOTIFY announcements; the search socket gets an
			// ephemeral port, where devices answer M-SEARCH by unicast.
			notifySocket = new MulticastSocket(SSDP_PORT);
			notifySocket.joinGroup(group);
			searchSocket = new DatagramSocket();
			// The receiving threads start before the searches go out so that early replies are not
			// lost.
			receive(notifySocket);
			receive(searchSocket);
			for (String type : new String[] { RENDERER, SERVER }) {
				byte[] search = ("M-SEARCH * HTTP/1.1\r\nHOST: " + SSDP_GROUP + ":" + SSDP_PORT
						+ "\r\nMAN: \"ssdp:discover\"\r\nMX: 3\r\nST: " + type + "\r\n\r\n").getBytes("UTF-8");
				// MX 3 lets each device delay its reply by up to three seconds.
				searchSocket.send(new DatagramPacket(search, search.length, group, SSDP_PORT));
			}
			return true;
		} catch (IOException e) {
			// Closes whichever socket was opened before the failure.
			stopDiscovery();
			return fail(StatusCallback.ERROR_NOT_READY, e.toString());
		}
	}

	public synchronized void stopDiscovery() {
		// Closing a socket makes its blocked receive throw, which ends that receiving thread.
		if (notifySocket != null)
			notifySocket.close();
		if (searchSocket != null)
			searchSocket.close();
		notifySocket = null;
		searchSocket = null;
	}

	private void receive(final DatagramSocket socket) {
		new Thread(() -> {
			byte[] buffer = new byte[4096];
			// The buffer is reused for every packet; ssdpReceived finishes with its String copy
			// before the next receive. Datagrams longer than 4096 bytes are cut off.
			while (!socket.isClosed()) {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				try {
					socket.receive(packet);
					ssdpReceived(new String(packet.getData(), 0, packet.getLength(), "UTF-8"));
				} catch (IOException e) {
					return;
				}
			}
		}, "ssdp").start();
	}

	/**
	 * A search response or a NOTIFY: a new renderer or server is described and added, a byebye
	 * removes it.
	 */
	private void ssdpReceived(String message) {
		// A NOTIFY carries the type in NT, a search response in ST.
		String type = header(message, message.startsWith("NOTIFY") ? "NT" : "ST");
		String usn = header(message, "USN");
		if (!RENDERER.equals(type) && !SERVER.equals(type) || usn == null)
			return;
		// A USN such as uuid:1234::urn:schemas-upnp-org:device:MediaRenderer:1 gives uuid:1234,
		// the device's UDN.
		String udn = usn.split("::")[0];
		Device device = getDevice(udn);
		if ("ssdp:byebye".equals(header(message, "NTS"))) {
			// A byebye for an unknown device is ignored; listeners hear only about a device
			// actually removed.
			if (device != null && devices.remove(device)) {
				for (DeviceChangeListener listener : deviceListeners)
					listener.onDeviceLost(device);
			}
		} else if (device == null) {
			// Only unknown devices are described; announcements from known ones change nothing.
			try {
				String location = header(message, "LOCATION");
				device = new Device(location, new XmlParser().parse(http("GET", new URL(location), "", null)[1]));
				// The description is fetched outside the lock and then checked again under it,
				// keyed by the description's own UDN: the notify and search threads can describe
				// one device at the same time, and the later one drops its copy.
				synchronized (devices) {
					if (getDevice(device.getUdn()) != null)
						return;
					devices.add(device);
				}
				// Listeners run on this receiving thread after the lock is released.
				for (DeviceChangeListener listener : deviceListeners)
					listener.onDeviceFound(device);
			} catch (Exception e) {
				// A failed fetch or parse leaves the device out, so its next announcement tries
				// again.
				e.printStackTrace();
			}
		}
	}

	public Device getDevice(String udn) {
		// Vector locks each call on its own; iterating needs this explicit lock on the same
		// object.
		synchronized (devices) {
			for (Device device : devices) {
				if (device.getUdn().equals(udn))
					return device;
			}
		}
		return null;
	}

	public DeviceList getRenderers() {
		// Builds a new list on each call, so callers may keep or change it; media servers are left
		// out.
		DeviceList renderers = new DeviceList();
		synchronized (devices) {
			for (Device device : devices) {
				if (RENDERER.equals(device.getDeviceType()))
					renderers.add(device);
			}
		}
		return renderers;
	}

	// Events

	/**
	 * Opens the HTTP listener that receives the NOTIFY messages of subscribed services.
	 */
	public synchronized boolean startListening() {
		try {
			// Port 0 lets the system pick a free port, which subscribe reads back for the CALLBACK
			// URL.
			final ServerSocket server = new ServerSocket(0);
			eventSocket = server;
			new Thread(() -> {
				while (!server.isClosed()) {
					// Connections are served one at a time on this thread and closed after
					// eventReceived answers.
					try (Socket socket = server.accept()) {
						eventReceived(socket);
					} catch (Exception e) {
						// An exception after stopListening has closed the server is the expected
						// way out and is not printed.
						if (!server.isClosed())
							e.printStackTrace();
					}
				}
			}, "gena").start();
			return true;
		} catch (IOException e) {
			return fail(StatusCallback.ERROR_NOT_READY, e.toString());
		}
	}

	public synchronized void stopListening() {
		try {
			if (eventSocket != null)
				eventSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		eventSocket = null;
	}

	private void eventReceived(Socket socket) throws Exception {
		String[] head = new String[1];
		String body = readMessage(socket.getInputStream(), head);
		// The 200 reply is written before the body is parsed, so a malformed body is still
		// acknowledged and its error reaches the thread's catch.
		socket.getOutputStream().write("HTTP/1.1 200 OK\r\nCONTENT-LENGTH: 0\r\n\r\n".getBytes("UTF-8"));
		String sid = header(head[0], "SID");
		String seq = header(head[0], "SEQ");
		// The body is propertyset, then property, then variable. Each variable reaches each
		// listener separately: <e:property><TransportState>PLAYING</TransportState></e:property>
		// gives (sid, seq, "TransportState", "PLAYING"). A missing SEQ gives 0.
		for (XmlNode property : new XmlParser().parse(body).getNodes()) {
			for (XmlNode variable : property.getNodes()) {
				for (UpnpEventListener listener : eventListeners)
					listener.onEventReceived(sid, seq == null ? 0L : Long.parseLong(seq), variable.getName(),
							variable.getValue());
			}
		}
	}

	/**
	 * Subscribes to the renderer's AVTransport events; the SID the renderer gives is kept on the
	 * service.
	 */
	public boolean subscribe(Device device) {
		Service service = device.getService(AV_TRANSPORT);
		try {
			// A device without AVTransport, or a call made before startListening, throws here; the
			// exception is caught and reported as ERROR_UNKNOWN.
			URL url = device.getURL(service.getEventSubURL());
			// Connecting a UDP socket sends nothing: it only makes the system choose the local
			// address that routes to the renderer, and that address goes into the callback. Port 1
			// is never contacted.
			DatagramSocket route = new DatagramSocket();
			route.connect(InetAddress.getByName(url.getHost()), 1);
			String callback = "http://" + route.getLocalAddress().getHostAddress() + ":" + eventSocket.getLocalPort() + "/";
			route.close();
			String[] reply = http("SUBSCRIBE", url, "CALLBACK: <" + callback + ">\r\nNT: upnp:event\r\nTIMEOUT: Second-1800\r\n", null);
			service.setSid(header(reply[0], "SID"));
			// Success means the reply had a SID header; otherwise the status and status line are
			// reported, e.g. 412 with HTTP/1.1 412 Precondition Failed.
			return service.getSid() != null || fail(status(reply[0]), reply[0].split("\r\n")[0]);
		} catch (Exception e) {
			return fail(StatusCallback.ERROR_UNKNOWN, e.toString());
		}
	}

	public boolean unsubscribe(Device device) {
		Service service = device.getService(AV_TRANSPORT);
		String sid = service.getSid();
		// The SID is cleared before the request, so the service counts as unsubscribed even when
		// the renderer is unreachable; the reply status is not checked.
		service.setSid(null);
		try {
			http("UNSUBSCRIBE", device.getURL(service.getEventSubURL()), "SID: " + sid + "\r\n", null);
			return true;
		} catch (IOException e) {
			return fail(StatusCallback.ERROR_UNKNOWN, e.toString());
		}
	}

	// Actions

	/**
	 * Sets the URL on the renderer and starts playing it.
	 */
	public boolean setUrl(Device device, String url) {
		// Play is sent only after SetAVTransportURI succeeds, and currentObjectId changes only
		// when both succeed. The metadata is sent empty.
		boolean value = send(device, AV_TRANSPORT, "SetAVTransportURI", "CurrentURI", url, "CurrentURIMetaData", "")
				&& send(device, AV_TRANSPORT, "Play", "Speed", "1");
		if (value)
			currentObjectId = url;
		return value;
	}

	public boolean pause(Device device) {
		return send(device, AV_TRANSPORT, "Pause");
	}

	public boolean next(Device device) {
		return send(device, AV_TRANSPORT, "Next");
	}

	public boolean previous(Device device) {
		return send(device, AV_TRANSPORT, "Previous");
	}

	public boolean seek(Device device, String position) {
		// Target is a relative time string such as 00:01:30.
		return send(device, AV_TRANSPORT, "Seek", "Unit", "REL_TIME", "Target", position);
	}

	public boolean setMute(Device device, boolean on) {
		return send(device, RENDERING_CONTROL, "SetMute", "Channel", "Master", "DesiredMute", on ? "1" : "0");
	}

	public boolean setVolume(Device device, int volume) {
		return send(device, RENDERING_CONTROL, "SetVolume", "Channel", "Master", "DesiredVolume", Integer.toString(volume));
	}

	public int getVolume(Device device) throws DlnaException {
		// A reply without CurrentVolume gives an empty string, and parseInt then throws
		// NumberFormatException rather than DlnaException.
		return Integer.parseInt(query(device, RENDERING_CONTROL, "GetVolume", "Channel", "Master").getNodeValue("CurrentVolume"));
	}

	public boolean getMute(Device device) throws DlnaException {
		String mute = query(device, RENDERING_CONTROL, "GetMute", "Channel", "Master").getNodeValue("CurrentMute");
		// Accepts 1, or true in any case; every other value means not muted.
		return mute.equals("1") || mute.equalsIgnoreCase("true");
	}

	/**
	 * The URI the renderer holds; it also becomes the current object id.
	 */
	public String getMediaUrl(Device device) throws DlnaException {
		// query throws on failure, so in that case currentObjectId keeps its old value.
		currentObjectId = query(device, AV_TRANSPORT, "GetMediaInfo").getNodeValue("CurrentURI");
		return currentObjectId;
	}

	public String getCurrentObjectId() {
		return currentObjectId;
	}

	/**
	 * The getters polled by the timer tasks give null when the renderer does not answer.
	 */
	public String getTransportState(Device device) {
		// action has already reported any failure by the time it returns null.
		XmlNode result = action(device, AV_TRANSPORT, "GetTransportInfo");
		return (result == null) ? null : result.getNodeValue("CurrentTransportState");
	}

	public String getDuration(Device device) {
		// getDuration and getPosition each send their own GetPositionInfo request.
		XmlNode result = action(device, AV_TRANSPORT, "GetPositionInfo");
		return (result == null) ? null : result.getNodeValue("TrackDuration");
	}

	public String getPosition(Device device) {
		XmlNode result = action(device, AV_TRANSPORT, "GetPositionInfo");
		return (result == null) ? null : result.getNodeValue("RelTime");
	}

	private boolean send(Device device, String serviceType, String action, String... args) {
		// A null device is reported as ERROR_NOT_READY instead of failing inside action.
		if (device == null)
			return fail(StatusCallback.ERROR_NOT_READY, "no renderer selected");
		return action(device, serviceType, action, args) != null;
	}

	/**
	 * Unlike send, turns a failure into a DlnaException after the error listener has heard it.
	 */
	private XmlNode query(Device device, String serviceType, String action, String... args) throws DlnaException {
		XmlNode result = action(device, serviceType, action, args);
		if (result == null)
			throw new DlnaException(action + " failed");
		return result;
	}

	/**
	 * Invokes a SOAP action (InstanceID 0 and the name/value pairs given) and returns the
	 * response node, or null after reporting the failure.
	 */
	private XmlNode action(Device device, String serviceType, String action, String... args) {
		Service service = device.getService(serviceType);
		if (service == null) {
			fail(StatusCallback.ERROR_INVALID_RENDERER, "no " + serviceType);
			return null;
		}
		StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
				+ "<s:Body><u:" + action + " xmlns:u=\"" + serviceType + "\"><InstanceID>0</InstanceID>");
		// args come in name/value pairs, and only the values are escaped: seek(d, "00:01:30") adds
		// <Unit>REL_TIME</Unit><Target>00:01:30</Target>.
		for (int i = 0; i < args.length; i += 2)
			body.append('<').append(args[i]).append('>').append(escape(args[i + 1])).append("</").append(args[i]).append('>');
		body.append("</u:").append(action).append("></s:Body></s:Envelope>");
		try {
			String[] reply = http("POST", device.getURL(service.getControlURL()), "CONTENT-TYPE: text/xml; charset=\"utf-8\"\r\n"
					+ "SOAPACTION: \"" + serviceType + "#" + action + "\"\r\n", body.toString());
			int status = status(reply[0]);
			// Only 200 and 500 bodies are parsed, since a SOAP fault comes with 500. For any other
			// status the envelope stays null, every find gives null, and the status line is
			// reported.
			XmlNode envelope = (status == 200 || status == 500) ? new XmlParser().parse(reply[1]) : null;
			XmlNode result = find(envelope, "Body", action + "Response");
			// The answer element is the action name plus Response, e.g. GetVolumeResponse.
			if (status == 200 && result != null)
				return result;
			// A UPnPError fault is reported with the device's own code, e.g. 701, and its
			// description.
			XmlNode error = find(envelope, "Body", "Fault", "detail", "UPnPError");
			if (error != null)
				fail(Integer.parseInt(error.getNodeValue("errorCode")), error.getNodeValue("errorDescription"));
			else
				fail(status, reply[0].split("\r\n")[0]);
		} catch (Exception e) {
			// I/O errors, parse errors and a non-numeric errorCode all end up here.
			fail(StatusCallback.ERROR_UNKNOWN, e.toString());
		}
		return null;
	}

	private static XmlNode find(XmlNode node, String... path) {
		// Stops at the first missing step and returns null; a null start also gives null.
		for (int i = 0; node != null && i < path.length; i++)
			node = node.getNode(path[i]);
		return node;
	}

	private boolean fail(int errorCode, String errorMessage) {
		// Always returns false so callers can return fail(...) directly; without a listener the
		// failure goes unheard.
		if (errorListener != null)
			errorListener.onError(errorCode, errorMessage);
		return false;
	}

	// HTTP

	/**
	 * One HTTP/1.1 exchange on its own connection; returns the reply's status line with headers,
	 * and its body.
	 */
	static String[] http(String method, URL url, String headers, String body) throws IOException {
		// A null body is sent with CONTENT-LENGTH 0.
		byte[] content = (body == null) ? new byte[0] : body.getBytes("UTF-8");
		// A URL without a port uses the scheme's default, 80 for http.
		int port = (url.getPort() < 0) ? url.getDefaultPort() : url.getPort();
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(url.getHost(), port), TIMEOUT);
			socket.setSoTimeout(TIMEOUT);
			OutputStream out = socket.getOutputStream();
			// Each line in headers must end with CRLF. CONNECTION: close lets readMessage read a
			// reply without a length to the end of the stream.
			out.write((method + " " + url.getFile() + " HTTP/1.1\r\nHOST: " + url.getHost() + ":" + port + "\r\n" + headers
					+ "CONTENT-LENGTH: " + content.length + "\r\nCONNECTION: close\r\n\r\n").getBytes("UTF-8"));
			out.write(content);
			out.flush();
			String[] reply = new String[2];
			// readMessage puts the head into reply[0] and returns the body, which goes into
			// reply[1].
			reply[1] = readMessage(socket.getInputStream(), reply);
			return reply;
		} finally {
			socket.close();
		}
	}

	/**
	 * Reads a request or reply: its start line and headers into head[0]; returns its body, read by
	 * CONTENT-LENGTH, chunks, or to the end of the stream.
	 */
	static String readMessage(InputStream in, String[] head) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int last = 0;
		// last holds the four most recent bytes as an int; 0x0d0a0d0a is CR LF CR LF, so reading
		// stops right after the blank line, which head[0] includes. Reading one byte at a time
		// leaves the body unread in the stream.
		for (int c; last != 0x0d0a0d0a && (c = in.read()) != -1; last = (last << 8) | c)
			bytes.write(c);
		head[0] = bytes.toString("UTF-8");
		bytes.reset();
		// DataInputStream adds no buffering, so reads through data and through in share one
		// position.
		DataInputStream data = new DataInputStream(in);
		String length = header(head[0], "CONTENT-LENGTH");
		// CONTENT-LENGTH takes precedence over chunked encoding.
		if (length != null) {
			byte[] body = new byte[Integer.parseInt(length)];
			data.readFully(body);
			return new String(body, "UTF-8");
		}
		if ("chunked".equalsIgnoreCase(header(head[0], "TRANSFER-ENCODING"))) {
			// Each size line is hex, with any extension after ; dropped, so 1a;x=y means 26 bytes.
			// The readLine after each chunk consumes its trailing CRLF. Size 0 ends the loop, and
			// trailers are not read.
			for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
				byte[] chunk = new byte[size];
				data.readFully(chunk);
				bytes.write(chunk);
			}
			return bytes.toString("UTF-8");
		}
		byte[] buffer = new byte[4096];
		// With neither header, the body is read until the peer closes the connection.
		for (int n; (n = in.read(buffer)) != -1;)
			bytes.write(buffer, 0, n);
		return bytes.toString("UTF-8");
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		// Each byte becomes one char; the \r before \n is kept and later removed by the caller's
		// trim.
		for (int c; (c = in.read()) != -1 && c != '\n';)
			line.append((char) c);
		return line.toString();
	}

	static String header(String head, String name) {
		// Matches the part before the first colon, ignoring case; the first match wins and its
		// value is trimmed, so SEQ: 3 gives 3.
		for (String line : head.split("\r\n")) {
			int colon = line.indexOf(':');
			if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name))
				return line.substring(colon + 1).trim();
		}
		return null;
	}

	private static int status(String head) {
		// Takes the second space-separated token of the status line: HTTP/1.1 500 Internal Server
		// Error gives 500.
		return Integer.parseInt(head.split(" ")[1]);
	}

	static String escape(String text) {
		// & is replaced first so the entities added afterwards are not escaped twice: a<b&c gives
		// a&lt;b&amp;c.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private ErrorListener errorListener;
	/**
	 * Copy-on-write lists let listeners be added while the ssdp and gena threads iterate over
	 * them.
	 */
	private final List<UpnpEventListener> eventListeners = new CopyOnWriteArrayList<UpnpEventListener>();
	private final List<DeviceChangeListener> deviceListeners = new CopyOnWriteArrayList<DeviceChangeListener>();
	/**
	 * Also serves as the lock for compound operations on the list.
	 */
	private final DeviceList devices = new DeviceList();
	private MulticastSocket notifySocket;
	private DatagramSocket searchSocket;
	private ServerSocket eventSocket;
	/**
	 * The last URI set by setUrl or read by getMediaUrl; empty until then.
	 */
	private String currentObjectId = "";
}
