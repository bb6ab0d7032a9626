/*
 * Finds TVs by waiting on a UDP socket bound to this device's WIFI address and passing each
 * matching reply to the caller's Handler as a message. run() looks up the address, opens the
 * socket, then receives in a loop until the time budget is spent or the thread is interrupted.
 * replyCount, deviceName and the status value carry over from one reply to the next. The caller
 * sees results only as Handler messages built by sendMessage.
 */
package com.renvivo.RemoTouch.TVController.rtouch;

import com.letv.dpkk.R;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Listens on the discovery port of the local WIFI address for TV replies.
 *
 * Posts 32 for each valid reply. Once 3 seconds have passed, posts 33 with the
 * reply count and stops.
 *
 */
public class DiscoveryThread extends Thread implements Runnable {

	public static final int discoveryPort = 5671;
	private Context context;
	private Handler handler;
	private static String localIp = null;
	private int replyCount = 0;
	private long currentTime = 0;
	private long startTime = 0;
	private String remoteAddress = null;
	private String deviceName = null;

	public DiscoveryThread(Context context, Handler handler) {

		this.context = context;
		this.handler = handler;

	}

	private String getLocalIp() throws UnknownHostException {
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo info = wm.getDhcpInfo();
		// DhcpInfo keeps the address with the lowest byte first
		byte[] ipAddress = new byte[4];
		for (int k = 0; k < 4; k++)
			ipAddress[k] = (byte) ((info.ipAddress >> k * 8) & 0xFF);
		localIp = InetAddress.getByAddress(ipAddress).getHostAddress()
				.toString();
		return localIp;
	}

	private void sendMessage(int what, int arg1, String obj) {
		Message msg = Message.obtain(handler);
		msg.what = what;
		msg.arg1 = arg1;
		// String.valueOf turns a null obj into the text "null", and that text is what the final
		// count message carries.
		msg.obj = String.valueOf(obj);
		msg.sendToTarget();
	}

	@Override
	public void run() {
		try {

			int scStatus = 0;

			InetAddress broadcastIP = InetAddress
					.getByName(getLocalIp());

			DatagramSocket socket = new DatagramSocket(discoveryPort, broadcastIP);

			// Packet to be received
			byte[] inBuffer = new byte[40];
			DatagramPacket inPacket = new DatagramPacket(inBuffer,
					inBuffer.length);

			// A receive that waits 3000 ms throws a timeout, which the inner catch logs before the
			// loop checks the clock again; because the clock is checked before each receive, the
			// count can be posted up to about 6 seconds after the start.
			socket.setSoTimeout(3000);

			currentTime = System.currentTimeMillis();
			startTime = currentTime;

			// The interrupt flag is read only between receives, so an interrupt takes effect once
			// the current receive returns or times out.
			while (!Thread.currentThread().isInterrupted()) {
				try {

					currentTime = System.currentTimeMillis();

					if (currentTime - startTime <= 3000) {
						socket.receive(inPacket);
					} else {

						sendMessage(33, replyCount, null);
						break;
					}

					if (null != inPacket.getData()) {
						// The 40-byte buffer caps each reply, and only the received length is
						// decoded.
						String reply = new String(inPacket.getData(), 0, inPacket.getLength());
						if (reply.matches(".*TVC201311.*")) {
							// scStatus is declared outside the loop, so a reply with neither word
							// reuses the previous reply's status, or 0 for the first reply.
							if (reply.matches(".*BUSY.*")) {
								scStatus = 0x43;
							} else if (reply.matches(".*READY.*")) {
								scStatus = 0x44;
							}
							// The reply needs at least three '/'-separated fields, e.g. "a/b/name"
							// gives "name"; with fewer, the exception goes to the inner catch
							// before replyCount is raised, so the reply is dropped.
							deviceName = reply.split("/")[2];
							String title = context
									.getString(R.string.string_queryWiFiAddress);
							replyCount++;
							sendMessage(32, scStatus, title
									+ "/"
									+ inPacket.getAddress().toString()
											.split("/")[1] + "/" + deviceName);
							remoteAddress = inPacket.getAddress().toString()
									.split("/")[1];
						}
					}

				} catch (Exception e) {
					Log.e("Receive1", "S: Error", e);
				}
			}
			socket.close();

		} catch (Exception e) {
			Log.e("Receive2", "S: Error", e);
			// Reached when the address lookup or the socket setup fails, so the caller gets 35
			// instead of a count.
			sendMessage(35, 0, "R: Error");
		}
	}

}
