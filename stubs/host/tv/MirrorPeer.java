package tv;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the screen-mirroring server of a TV (the TV side of RemoTouch), on loopback.
 * It answers the phone's probe on UDP 5670 with "TVC201311/READY|BUSY/<server id>" to port 5671
 * of the sender, and takes what the native stand-ins (ShadowNativeSetup, ShadowNativeEvent,
 * ShadowNativePlayer, ShadowRtouchActivity) pass on from the app: connect, display size, touches
 * (turned into the TV's pixel coordinates), soft keys, mirroring start/stop, sound. It records
 * and prints each request ("TV <- touch down 960,540").
 */
public class MirrorPeer {
	public static final int PROBE_PORT = 5670;
	public static final int REPLY_PORT = 5671;
	public static final String TAG = "TVC201311";
	private static final Map<String, MirrorPeer> PEERS = new ConcurrentHashMap<>();

	public final String serverId;
	public final int width;
	public final int height;
	/** Another phone is mirroring: the probe answer says BUSY. */
	public volatile boolean busy;
	/** Frames lost per second, as the TV reports it to the connection check. */
	public volatile int frameLoss;
	/** 16 while a TV app wants the phone's G-sensor. */
	public volatile int gyroStatus;
	public final List<String> log = new CopyOnWriteArrayList<>();
	private volatile boolean mirroring;
	private volatile boolean framePending;
	private volatile String soundUrl;
	/** The phone's uptime at its last connection check. */
	public volatile int lastCheck;
	private DatagramSocket socket;

	public MirrorPeer(String serverId, int width, int height) {
		this.serverId = serverId;
		this.width = width;
		this.height = height;
	}

	public static MirrorPeer find(String serverId) {
		return serverId == null ? null : PEERS.get(serverId);
	}

	public static boolean running() {
		return !PEERS.isEmpty();
	}

	public MirrorPeer start() throws IOException {
		return start(InetAddress.getLoopbackAddress());
	}

	/** Listens for the probe on address (a TV's own loopback address 127.0.0.N, say). */
	public MirrorPeer start(InetAddress address) throws IOException {
		socket = new DatagramSocket(new InetSocketAddress(address, PROBE_PORT));
		PEERS.put(serverId, this);
		Thread thread = new Thread(this::serve, "MirrorPeer " + serverId);
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	public void stop() {
		PEERS.remove(serverId);
		socket.close();
	}

	private void serve() {
		byte[] buffer = new byte[64];
		while (!socket.isClosed()) {
			try {
				DatagramPacket probe = new DatagramPacket(buffer, buffer.length);
				socket.receive(probe);
				if (!new String(buffer, 0, probe.getLength(), StandardCharsets.US_ASCII).startsWith(TAG))
					continue;
				String answer = TAG + "/" + (busy ? "BUSY" : "READY") + "/" + serverId;
				byte[] data = answer.getBytes(StandardCharsets.US_ASCII);
				socket.send(new DatagramPacket(data, data.length, probe.getAddress(), REPLY_PORT));
				record("probe from " + probe.getAddress().getHostAddress() + ", answered " + answer);
			} catch (IOException e) {
				if (!socket.isClosed())
					record("probe failed: " + e);
			}
		}
	}

	public void record(String request) {
		log.add(request);
		System.out.println("TV <- " + request);
	}

	public void connect() {
		record("connect");
	}

	public float[] displaySize() {
		record("display info " + width + "x" + height);
		return new float[] { width, height };
	}

	public void mirroring(boolean on) {
		if (mirroring != on)
			record(on ? "mirroring start" : "mirroring stop");
		mirroring = on;
	}

	public void shootMe() {
		framePending = true;
		record("shoot me");
	}

	/** A plain frame after each shoot-me request while mirroring, as ARGB pixels; else null. */
	public int[] takeFrame() {
		if (!mirroring || !framePending)
			return null;
		framePending = false;
		int[] pixels = new int[width * height];
		java.util.Arrays.fill(pixels, 0xFF405060);
		return pixels;
	}

	/** x and y are fractions of the picture, as the phone's event channel sends them. */
	public void touch(int pointerId, int action, float x, float y, int flag) {
		String name = action == 0 ? "down" : action == 1 ? "up" : "move";
		record("touch " + name + " " + Math.round(x * width) + "," + Math.round(y * height)
				+ " pointer " + pointerId + (flag == 1 ? " flag 1" : ""));
	}

	/** The phone's once-a-second check; the answer is the frames lost since the last one. */
	public int connectionCheck(int uptime) {
		lastCheck = uptime;
		return frameLoss;
	}

	public void key(String key) {
		record("key " + key);
	}

	public void sensor(int type, float x, float y, float z) {
		record("sensor " + type + " " + x + "," + y + "," + z);
	}

	/** The sound stream (RTSP on the real TV): fills buffer with the next chunk, silence here. */
	public int sound(String url, byte[] buffer) {
		if (!mirroring)
			return 0;
		if (!url.equals(soundUrl))
			record("sound " + url);
		soundUrl = url;
		java.util.Arrays.fill(buffer, (byte) 0);
		return buffer.length;
	}

	public void soundStop() {
		if (soundUrl != null)
			record("sound stop");
		soundUrl = null;
	}
}
