/*
 * Short-lived thread that only sends probes while DiscoveryThread listens; any failure reaches the
 * handler as message 35 with the text "S: Error".
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Searches the WiFi network for mirroring servers: broadcasts the probe to port 5670 every half
 * second for 3 seconds, while DiscoveryThread collects the replies on port 5671. Stops early when
 * interrupted.
 */
public class DiscoverThread extends Thread {
	/** The probe; a server answers it with "TVC201311/READY|BUSY/<server id>". */
	static final String PROBE = "TVC201311";
	private Context context;
	private Handler handler;

	public DiscoverThread(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void run() {
		DatagramSocket socket = null;
		try {
			DhcpInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getDhcpInfo();
			// the subnet's broadcast address, lowest byte first as DhcpInfo keeps it
			int broadcast = (info.ipAddress & info.netmask) | ~info.netmask;
			byte[] address = new byte[4];
			for (int k = 0; k < 4; k++)
				address[k] = (byte) ((broadcast >> k * 8) & 0xFF);
			InetAddress target = InetAddress.getByAddress(address);
			byte[] probe = PROBE.getBytes();
			socket = new DatagramSocket();
			socket.setBroadcast(true);
			long startTime = System.currentTimeMillis();
			// Sends at about 0, 0.5, 1 … 2.5 s, six probes in all, unless an interrupt ends the
			// sleep early.
			while (!isInterrupted() && System.currentTimeMillis() - startTime < 3000) {
				socket.send(new DatagramPacket(probe, probe.length, target, RemoteConnection.PORT));
				Thread.sleep(500);
			}
		} catch (InterruptedException e) {
			// stopWorkers ends the search
		} catch (Exception e) {
			Log.e("Discover", "S: Error", e);
			Message.obtain(handler, 35, "S: Error").sendToTarget();
		} finally {
			// The socket is closed on every path, including errors and interrupts.
			if (socket != null)
				socket.close();
		}
	}
}
