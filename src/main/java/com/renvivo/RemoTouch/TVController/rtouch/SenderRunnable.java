/*
 * Runnable aimed at one address, unlike DiscoverThread's broadcast; it reuses the same probe text
 * and port and reports a failure through the session as message 35.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Asks the TV at one address whether its mirroring server is up: sends the probe to port 5670 a
 * few times within the second in which UdpReceiver waits on port 5671 for the answer.
 */
class SenderRunnable implements Runnable {
	final RemoteConnection session;
	private final String deviceIp;

	SenderRunnable(RemoteConnection session, String deviceIp) {
		this.session = session;
		this.deviceIp = deviceIp;
	}

	public void run() {
		try {
			DatagramSocket socket = new DatagramSocket();
			byte[] probe = DiscoverThread.PROBE.getBytes();
			InetAddress target = InetAddress.getByName(deviceIp);
			// Four probes 200 ms apart take about 0.8 s, so all of them fall inside the one-second
			// wait.
			for (int i = 0; i < 4; i++) {
				socket.send(new DatagramPacket(probe, probe.length, target, RemoteConnection.PORT));
				Thread.sleep(200);
			}
			socket.close();
		} catch (Exception e) {
			Log.e("Sender", "S: Error", e);
			session.postMessage(35, 0, "S: Error");
		}
	}
}
